/*
 * RxJava Consumer that casts each emitted value to Boolean and forwards it to
 * fragment.updateLabelVisibility. Because the Consumer is raw, an item of any other type makes
 * accept throw ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Consumer;

public final class ProductDetailTopBooleanCConsumer implements Consumer {
  private final ProductDetailTopFragment fragment;

  private ProductDetailTopBooleanCConsumer(ProductDetailTopFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ProductDetailTopFragment fragment) {
    return new ProductDetailTopBooleanCConsumer(fragment);
  }

  @Override
  public void accept(Object o) throws Exception {
    fragment.updateLabelVisibility((java.lang.Boolean) o);
  }
}
