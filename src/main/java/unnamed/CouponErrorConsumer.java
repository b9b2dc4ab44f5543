/*
 * RxJava error callback bound to the coupon center activity: each value is cast to Throwable and
 * passed to the activity's onLoadError. It keeps no other state.
 */
package unnamed;

import com.b2c1919.app.ui.coupon.CouponCenterActivity;

import io.reactivex.functions.Consumer;

public final class CouponErrorConsumer implements Consumer {
  private final CouponCenterActivity activity;

  private CouponErrorConsumer(CouponCenterActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(CouponCenterActivity activity) {
    return new CouponErrorConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onLoadError((Throwable) value);
  }
}
