/*
 * Swipe-to-refresh listener that calls the fragment's refresh each time a refresh is triggered, so
 * the coupon list reloads.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.b2c1919.app.ui.coupon.list.BaseCouponListFragment;

public final class CouponListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  /**
   * Set once at construction; every refresh goes to this fragment.
   */
  private final BaseCouponListFragment fragment;

  private CouponListRefreshListener(BaseCouponListFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener of(BaseCouponListFragment fragment) {
    return new CouponListRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.refresh();
  }
}
