/*
 * Map step for requestPaddedPromotionProducts. It casts each value to OrderPromotionDialogInfo and
 * returns toProductList's result, the list from buildPaddedPromotionProducts, so downstream
 * receives an ArrayList rather than the info.
 */
package unnamed;

import com.b2c1919.app.model.entity.OrderPromotionDialogInfo;

import io.reactivex.functions.Function;

final class ProductListMapper implements Function {
  private final OrderPromotionPresenter target;

  private ProductListMapper(OrderPromotionPresenter target) {
    this.target = target;
  }

  @Override
  public Object apply(Object value) throws Exception {
    return target.toProductList((OrderPromotionDialogInfo) value);
  }

  public static Function create(OrderPromotionPresenter target) {
    return new ProductListMapper(target);
  }
}
