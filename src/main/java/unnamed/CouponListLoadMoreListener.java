/*
 * Listener that passes the overall item count, the items before more and the last visible position
 * unchanged to the fragment's onRefreshTriggered whenever more items are asked for.
 */
package unnamed;

import com.b2c1919.app.ui.coupon.list.BaseCouponListFragment;
import com.biz.widget.recyclerview.OnMoreListener;

public final class CouponListLoadMoreListener implements OnMoreListener {
  /**
   * Set once at construction; every request goes to this fragment.
   */
  private final BaseCouponListFragment fragment;

  private CouponListLoadMoreListener(BaseCouponListFragment fragment) {
    this.fragment = fragment;
  }

  public static OnMoreListener of(BaseCouponListFragment fragment) {
    return new CouponListLoadMoreListener(fragment);
  }

  @Override
  public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
    fragment.onRefreshTriggered(overallItemsCount, itemsBeforeMore, maxLastVisiblePosition);
  }
}
