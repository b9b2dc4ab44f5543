package unnamed;

import com.b2c1919.app.ui.cart.CartSearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Implements BaseQuickAdapter.RequestLoadMoreListener by forwarding its single callback a() to the activity's
 * onLoadMore. It keeps no paging state itself.
 */
public final class CartSearchLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final CartSearchActivity activity;

    private CartSearchLoadMoreListener(CartSearchActivity cartSearchActivity) {
        this.activity = cartSearchActivity;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(CartSearchActivity cartSearchActivity) {
        return new CartSearchLoadMoreListener(cartSearchActivity);
    }

    @Override
    public void onLoadMoreRequested() {
        this.activity.onLoadMore();
    }
}
