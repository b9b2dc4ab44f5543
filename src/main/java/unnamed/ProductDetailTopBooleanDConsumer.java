/*
 * RxJava Consumer that casts each emitted value to Boolean and forwards it to
 * fragment.showSpecification. Because the Consumer is raw, an item of any other type makes accept
 * throw ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Consumer;

public final class ProductDetailTopBooleanDConsumer implements Consumer {
  private final ProductDetailTopFragment fragment;

  private ProductDetailTopBooleanDConsumer(ProductDetailTopFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ProductDetailTopFragment fragment) {
    return new ProductDetailTopBooleanDConsumer(fragment);
  }

  @Override
  public void accept(Object o) throws Exception {
    fragment.showSpecification((java.lang.Boolean) o);
  }
}
