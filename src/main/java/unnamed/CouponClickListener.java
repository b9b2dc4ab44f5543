/*
 * Click listener that forwards the clicked View to the activity's onViewClicked, so a single
 * activity method handles every view this listener is attached to.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.coupon.CouponCenterActivity;

public final class CouponClickListener implements View.OnClickListener {
  private final CouponCenterActivity activity;

  private CouponClickListener(CouponCenterActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CouponCenterActivity activity) {
    return new CouponClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onViewClicked(view);
  }
}
