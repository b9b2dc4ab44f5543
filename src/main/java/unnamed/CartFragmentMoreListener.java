/*
 * OnMoreListener bound to one NewCartFragment; each onMoreAsked callback passes the overall item
 * count, the items-before-more count and the last visible position unchanged to the fragment's own
 * onMoreAsked.
 */
package unnamed;

import com.b2c1919.app.ui.cart.NewCartFragment;
import com.biz.widget.recyclerview.OnMoreListener;

public final class CartFragmentMoreListener implements OnMoreListener {
  private final NewCartFragment fragment;

  private CartFragmentMoreListener(NewCartFragment fragment) {
    this.fragment = fragment;
  }

  public static OnMoreListener create(NewCartFragment fragment) {
    return new CartFragmentMoreListener(fragment);
  }

  @Override
  public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
    fragment.onMoreAsked(overallItemsCount, itemsBeforeMore, maxLastVisiblePosition);
  }
}
