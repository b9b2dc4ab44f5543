/*
 * Implements OnMoreListener by passing all three counts from onMoreAsked, unchanged and in the
 * same order, to loadMore on the overlay fragment captured by create. The listener keeps no state
 * of its own.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.SearchOverlayFragment;
import com.biz.widget.recyclerview.OnMoreListener;

public final class OverlayLoadMoreListener implements OnMoreListener {
  private final SearchOverlayFragment fragment;

  private OverlayLoadMoreListener(final SearchOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static OnMoreListener create(final SearchOverlayFragment fragment) {
    return new OverlayLoadMoreListener(fragment);
  }

  @Override
  public void onMoreAsked(final int overallItemsCount, final int itemsBeforeMore, final int maxLastVisiblePosition) {
    fragment.loadMore(overallItemsCount, itemsBeforeMore, maxLastVisiblePosition);
  }
}
