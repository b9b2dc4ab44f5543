/*
 * Toolbar menu listener that hands the tapped MenuItem to the activity's onMenuItemClicked and
 * returns that method's boolean unchanged, which tells the toolbar whether the click was consumed.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.b2c1919.app.ui.coupon.CouponCenterActivity;

public final class CouponMenuItemListener implements Toolbar.OnMenuItemClickListener {
  private final CouponCenterActivity activity;

  private CouponMenuItemListener(CouponCenterActivity activity) {
    this.activity = activity;
  }

  public static Toolbar.OnMenuItemClickListener create(CouponCenterActivity activity) {
    return new CouponMenuItemListener(activity);
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    return activity.onMenuItemClicked(item);
  }
}
