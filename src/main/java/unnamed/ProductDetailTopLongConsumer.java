/*
 * RxJava Consumer that casts each emitted value to Long and passes it to fragment.setPriceLong.
 * Because the Consumer is raw, an item of another type makes accept throw ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Consumer;

public final class ProductDetailTopLongConsumer implements Consumer {
  private final ProductDetailTopFragment fragment;

  private ProductDetailTopLongConsumer(ProductDetailTopFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ProductDetailTopFragment fragment) {
    return new ProductDetailTopLongConsumer(fragment);
  }

  @Override
  public void accept(Object o) throws Exception {
    fragment.setPriceLong((java.lang.Long) o);
  }
}
