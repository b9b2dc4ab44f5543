/*
 * RxJava Consumer that casts each emitted value to a raw Map and passes it to
 * fragment.bindPromotions. Key and value types are not checked, and a non-Map item throws
 * ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class ProductDetailTopMapConsumer implements Consumer {
  private final ProductDetailTopFragment fragment;

  private ProductDetailTopMapConsumer(ProductDetailTopFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ProductDetailTopFragment fragment) {
    return new ProductDetailTopMapConsumer(fragment);
  }

  @Override
  public void accept(Object o) throws Exception {
    fragment.bindPromotions((Map) o);
  }
}
