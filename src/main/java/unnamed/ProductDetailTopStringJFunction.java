/*
 * RxJava Function that maps each String to whatever fragment.formatTitle returns. With raw types,
 * the input is checked only by the cast and the output type is not checked at all.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Function;

public final class ProductDetailTopStringJFunction implements Function {
  private final ProductDetailTopFragment fragment;

  private ProductDetailTopStringJFunction(ProductDetailTopFragment fragment) {
    this.fragment = fragment;
  }

  public static Function create(ProductDetailTopFragment fragment) {
    return new ProductDetailTopStringJFunction(fragment);
  }

  @Override
  public Object apply(Object o) throws Exception {
    return fragment.formatTitle((java.lang.String) o);
  }
}
