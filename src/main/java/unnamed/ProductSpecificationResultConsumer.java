/*
 * Forwards each emitted value, uncast, to the fragment's onAddToCartError, so any type passes
 * through and the fragment's parameter type decides what it accepts.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductSpecificationFragment;

import io.reactivex.functions.Consumer;

public final class ProductSpecificationResultConsumer implements Consumer {
  private final ProductSpecificationFragment fragment;

  private ProductSpecificationResultConsumer(ProductSpecificationFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ProductSpecificationFragment fragment) {
    return new ProductSpecificationResultConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onAddToCartError(value);
  }
}
