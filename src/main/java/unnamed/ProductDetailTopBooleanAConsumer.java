/*
 * RxJava Consumer that casts each emitted value to Boolean and forwards it to
 * fragment.setFavoriteVisible. Because the Consumer is raw, an item of any other type makes accept
 * throw ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Consumer;

public final class ProductDetailTopBooleanAConsumer implements Consumer {
  private final ProductDetailTopFragment fragment;

  private ProductDetailTopBooleanAConsumer(ProductDetailTopFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ProductDetailTopFragment fragment) {
    return new ProductDetailTopBooleanAConsumer(fragment);
  }

  @Override
  public void accept(Object o) throws Exception {
    fragment.setFavoriteVisible((java.lang.Boolean) o);
  }
}
