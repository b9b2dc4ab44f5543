/*
 * AppBarLayout listener that passes the layout and its vertical offset to the activity's
 * onAppBarOffsetChanged each time the app bar moves. The offset is zero when the bar is fully
 * expanded and grows negative as it collapses.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

import com.b2c1919.app.ui.coupon.CouponCenterActivity;

public final class CouponOffsetListener implements AppBarLayout.OnOffsetChangedListener {
  private final CouponCenterActivity activity;

  private CouponOffsetListener(CouponCenterActivity activity) {
    this.activity = activity;
  }

  public static AppBarLayout.OnOffsetChangedListener create(CouponCenterActivity activity) {
    return new CouponOffsetListener(activity);
  }

  @Override
  public void onOffsetChanged(AppBarLayout layout, int offset) {
    activity.onAppBarOffsetChanged(layout, offset);
  }
}
