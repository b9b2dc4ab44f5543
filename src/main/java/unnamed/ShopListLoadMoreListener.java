/*
 * Relays the recycler widget's load-more callback to ShopListFragment.onMoreRequested. It passes
 * the overall item count, the items-before-more value and the furthest last visible position in
 * the order they arrive.
 */
package unnamed;

import com.b2c1919.app.ui.home.fragment.ShopListFragment;
import com.biz.widget.recyclerview.OnMoreListener;

public final class ShopListLoadMoreListener implements OnMoreListener {
    private final ShopListFragment fragment;

    private ShopListLoadMoreListener(ShopListFragment shopListFragment) {
        this.fragment = shopListFragment;
    }

    public static OnMoreListener create(ShopListFragment shopListFragment) {
        return new ShopListLoadMoreListener(shopListFragment);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        this.fragment.onMoreRequested(overallItemsCount, itemsBeforeMore, maxLastVisiblePosition);
    }
}
