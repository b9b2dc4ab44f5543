/*
 * RxJava Consumer that casts each emitted value to Integer and passes it to
 * fragment.bindDeliveryTime. Because the Consumer is raw, an item of another type makes accept
 * throw ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Consumer;

public final class ProductDetailTopIntegerConsumer implements Consumer {
  private final ProductDetailTopFragment fragment;

  private ProductDetailTopIntegerConsumer(ProductDetailTopFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ProductDetailTopFragment fragment) {
    return new ProductDetailTopIntegerConsumer(fragment);
  }

  @Override
  public void accept(Object o) throws Exception {
    fragment.bindDeliveryTime((java.lang.Integer) o);
  }
}
