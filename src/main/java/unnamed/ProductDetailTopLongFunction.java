/*
 * RxJava Function that maps each Long to whatever fragment.formatPrice returns. With raw types,
 * the input is checked only by the cast and the output type is not checked at all.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Function;

public final class ProductDetailTopLongFunction implements Function {
  private final ProductDetailTopFragment fragment;

  private ProductDetailTopLongFunction(ProductDetailTopFragment fragment) {
    this.fragment = fragment;
  }

  public static Function create(ProductDetailTopFragment fragment) {
    return new ProductDetailTopLongFunction(fragment);
  }

  @Override
  public Object apply(Object o) throws Exception {
    return fragment.formatPrice((java.lang.Long) o);
  }
}
