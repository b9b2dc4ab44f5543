/*
 * Swipe-to-refresh listener that reloads the coupon center by calling the fragment's loadData each
 * time a refresh is triggered.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.b2c1919.app.ui.coupon.CouponCenterChildFragment;

public final class CouponCenterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  /**
   * Fragment whose data is reloaded; set once at construction.
   */
  private final CouponCenterChildFragment fragment;

  private CouponCenterRefreshListener(CouponCenterChildFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener of(CouponCenterChildFragment fragment) {
    return new CouponCenterRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.loadData();
  }
}
