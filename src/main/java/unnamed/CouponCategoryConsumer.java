/*
 * Action1 callback tied to the coupon center activity: each value it receives is cast to
 * CouponCategoryInfo and passed to the activity's onCategorySelected. The static create method is
 * the only way to build one.
 */
package unnamed;

import com.b2c1919.app.model.entity.CouponCategoryInfo;
import com.b2c1919.app.ui.coupon.CouponCenterActivity;
import com.b2c1919.app.util.Action1;

public final class CouponCategoryConsumer implements Action1 {
  private final CouponCenterActivity activity;

  private CouponCategoryConsumer(CouponCenterActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(CouponCenterActivity activity) {
    return new CouponCategoryConsumer(activity);
  }

  @Override
  public void call(Object value) {
    activity.onCategorySelected((CouponCategoryInfo) value);
  }
}
