/*
 * Forwards each emitted value to the fragment's onAddToCartSuccess; a value that is not an Integer
 * fails the cast with ClassCastException before the fragment is reached.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductSpecificationFragment;

import io.reactivex.functions.Consumer;

public final class ProductSpecificationCountConsumer implements Consumer {
  private final ProductSpecificationFragment fragment;

  private ProductSpecificationCountConsumer(ProductSpecificationFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ProductSpecificationFragment fragment) {
    return new ProductSpecificationCountConsumer(fragment);
  }

  @Override
  public void accept(Object count) throws Exception {
    fragment.onAddToCartSuccess((Integer) count);
  }
}
