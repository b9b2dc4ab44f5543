/*
 * RxJava Consumer that casts each emitted value to a raw List and passes it to
 * fragment.bindBanner. The element types are not checked here, and a non-List item throws
 * ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ProductDetailTopListBConsumer implements Consumer {
  private final ProductDetailTopFragment fragment;

  private ProductDetailTopListBConsumer(ProductDetailTopFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ProductDetailTopFragment fragment) {
    return new ProductDetailTopListBConsumer(fragment);
  }

  @Override
  public void accept(Object o) throws Exception {
    fragment.bindBanner((List) o);
  }
}
