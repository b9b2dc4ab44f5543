/*
 * Load-more listener for a BaseQuickAdapter list; each request calls the static
 * ShopDetailActivity.retryLoad with the bound activity.
 */
package unnamed;

import com.b2c1919.app.ui.shop.ShopDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Requests the next product page when the list asks for more.
 */
public final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final ShopDetailActivity activity;

    private LoadMoreListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(ShopDetailActivity activity) {
        return new LoadMoreListener(activity);
    }

    @Override
    public void onLoadMoreRequested() {
        // retryLoad gets only the activity; no page number, adapter or list state is passed from
        // here.
        ShopDetailActivity.retryLoad(activity);
    }
}
