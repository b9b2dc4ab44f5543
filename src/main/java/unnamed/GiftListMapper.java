/*
 * Map step for OrderPromotionPresenter.requestPromotionItems. It casts each value to
 * OrderPromotionDialogInfo and returns the list built by toGiftList, so downstream consumers
 * receive an ArrayList instead of the raw info.
 */
package unnamed;

import com.b2c1919.app.model.entity.OrderPromotionDialogInfo;

import io.reactivex.functions.Function;

final class GiftListMapper implements Function {
  private final OrderPromotionPresenter target;

  private GiftListMapper(OrderPromotionPresenter target) {
    this.target = target;
  }

  @Override
  public Object apply(Object value) throws Exception {
    return target.toGiftList((OrderPromotionDialogInfo) value);
  }

  public static Function create(OrderPromotionPresenter target) {
    return new GiftListMapper(target);
  }
}
