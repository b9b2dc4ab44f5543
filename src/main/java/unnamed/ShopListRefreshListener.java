/*
 * Bridges a SwipeRefreshLayout pull gesture to ShopListFragment.refresh. The listener keeps no
 * state beyond the fragment, and each call to create builds a new instance.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.b2c1919.app.ui.home.fragment.ShopListFragment;

public final class ShopListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ShopListFragment fragment;

    private ShopListRefreshListener(ShopListFragment shopListFragment) {
        this.fragment = shopListFragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(ShopListFragment shopListFragment) {
        return new ShopListRefreshListener(shopListFragment);
    }

    @Override
    public void onRefresh() {
        this.fragment.refresh();
    }
}
