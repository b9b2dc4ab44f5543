/*
 * RxJava Consumer that casts each emitted value to ProductTypeEnum and passes it to
 * fragment.updateTypeVisibility. The raw Consumer type means the item type is checked only at
 * runtime by this cast, which throws ClassCastException for anything else.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Consumer;

public final class ProductDetailTopProductTypeConsumer implements Consumer {
  private final ProductDetailTopFragment fragment;

  private ProductDetailTopProductTypeConsumer(ProductDetailTopFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ProductDetailTopFragment fragment) {
    return new ProductDetailTopProductTypeConsumer(fragment);
  }

  @Override
  public void accept(Object o) throws Exception {
    fragment.updateTypeVisibility((ProductTypeEnum) o);
  }
}
