/*
 * Bridges the recycler widget's OnMoreListener to the fragment. When the list asks for more items,
 * the three counts it reports (overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) go
 * unchanged to onLoadMoreRequested.
 */
package unnamed;

import com.b2c1919.app.ui.order.list.BaseOrderListFragment;
import com.biz.widget.recyclerview.OnMoreListener;

public final class BaseOrderListMoreListener implements OnMoreListener {
    private final BaseOrderListFragment fragment;

    private BaseOrderListMoreListener(BaseOrderListFragment fragment) {
        this.fragment = fragment;
    }

    public static OnMoreListener create(BaseOrderListFragment fragment) {
        return new BaseOrderListMoreListener(fragment);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        fragment.onLoadMoreRequested(overallItemsCount, itemsBeforeMore, maxLastVisiblePosition);
    }
}
