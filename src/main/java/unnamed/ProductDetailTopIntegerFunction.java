/*
 * RxJava Function that maps each Integer to whatever fragment.formatStock returns. With raw types,
 * the input is checked only by the cast and the output type is not checked at all.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Function;

public final class ProductDetailTopIntegerFunction implements Function {
  private final ProductDetailTopFragment fragment;

  private ProductDetailTopIntegerFunction(ProductDetailTopFragment fragment) {
    this.fragment = fragment;
  }

  public static Function create(ProductDetailTopFragment fragment) {
    return new ProductDetailTopIntegerFunction(fragment);
  }

  @Override
  public Object apply(Object o) throws Exception {
    return fragment.formatStock((java.lang.Integer) o);
  }
}
