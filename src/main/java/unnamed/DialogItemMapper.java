/*
 * RxJava Function used in a map step. It casts each value to OrderPromotionDialogInfo and returns
 * OrderPromotionPresenter.toDialogItem of it, so the stream emits a promotion dialog item instead.
 */
package unnamed;

import com.b2c1919.app.model.entity.OrderPromotionDialogInfo;

import io.reactivex.functions.Function;

final class DialogItemMapper implements Function {
  private final OrderPromotionPresenter target;

  private DialogItemMapper(OrderPromotionPresenter target) {
    this.target = target;
  }

  @Override
  public Object apply(Object value) throws Exception {
    return target.toDialogItem((OrderPromotionDialogInfo) value);
  }

  public static Function create(OrderPromotionPresenter target) {
    return new DialogItemMapper(target);
  }
}
