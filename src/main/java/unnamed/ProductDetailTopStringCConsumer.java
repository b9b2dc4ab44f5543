/*
 * RxJava Consumer that casts each emitted value to String and passes it to
 * fragment.setServiceTagVisible. Because the Consumer is raw, an item of another type makes accept
 * throw ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Consumer;

public final class ProductDetailTopStringCConsumer implements Consumer {
  private final ProductDetailTopFragment fragment;

  private ProductDetailTopStringCConsumer(ProductDetailTopFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ProductDetailTopFragment fragment) {
    return new ProductDetailTopStringCConsumer(fragment);
  }

  @Override
  public void accept(Object o) throws Exception {
    fragment.setServiceTagVisible((java.lang.String) o);
  }
}
