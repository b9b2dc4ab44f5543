/*
 * Connects a SwipeRefreshLayout to the fragment: each pull-to-refresh gesture that fires onRefresh
 * calls the fragment's reloadData. Instances are made only through create, which returns the
 * listener type directly.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.b2c1919.app.ui.order.list.BaseOrderListFragment;

public final class BaseOrderListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final BaseOrderListFragment fragment;

    private BaseOrderListRefreshListener(BaseOrderListFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(BaseOrderListFragment fragment) {
        return new BaseOrderListRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.reloadData();
    }
}
