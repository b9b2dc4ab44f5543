/*
 * RxJava Consumer that casts each emitted value to String and passes it to
 * fragment.setOriginalPrice. Because the Consumer is raw, an item of another type makes accept
 * throw ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Consumer;

public final class ProductDetailTopStringConsumer implements Consumer {
  private final ProductDetailTopFragment fragment;

  private ProductDetailTopStringConsumer(ProductDetailTopFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ProductDetailTopFragment fragment) {
    return new ProductDetailTopStringConsumer(fragment);
  }

  @Override
  public void accept(Object o) throws Exception {
    fragment.setOriginalPrice((java.lang.String) o);
  }
}
