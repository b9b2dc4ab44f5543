/*
 * RxJava Consumer that casts each emitted value to Boolean and forwards it to
 * fragment.updateStockPrompt. Because the Consumer is raw, an item of any other type makes accept
 * throw ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Consumer;

public final class ProductDetailTopBooleanBConsumer implements Consumer {
  private final ProductDetailTopFragment fragment;

  private ProductDetailTopBooleanBConsumer(ProductDetailTopFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ProductDetailTopFragment fragment) {
    return new ProductDetailTopBooleanBConsumer(fragment);
  }

  @Override
  public void accept(Object o) throws Exception {
    fragment.updateStockPrompt((java.lang.Boolean) o);
  }
}
