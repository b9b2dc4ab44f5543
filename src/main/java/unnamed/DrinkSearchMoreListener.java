/*
 * Passes a load-more request from the recycler view to the search overlay fragment's loadMore. The
 * overall item count, the items before the more view and the furthest visible position are handed
 * through unchanged.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkSearchOverlayFragment;
import com.biz.widget.recyclerview.OnMoreListener;

public final class DrinkSearchMoreListener implements OnMoreListener {
  private final DrinkSearchOverlayFragment fragment;

  private DrinkSearchMoreListener(DrinkSearchOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static OnMoreListener create(DrinkSearchOverlayFragment fragment) {
    return new DrinkSearchMoreListener(fragment);
  }

  @Override public void onMoreAsked(int overallItemsCount, int itemsBeforeMore,
      int maxLastVisiblePosition) {
    this.fragment.loadMore(overallItemsCount, itemsBeforeMore, maxLastVisiblePosition);
  }
}
