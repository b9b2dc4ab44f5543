package unnamed;

import com.b2c1919.app.ui.cart.CartSearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Implements BaseQuickAdapter.f by forwarding its single callback a() to the activity's
 * onLoadMore. It keeps no paging state itself.
 */
public final class CartSearchLoadMoreListener implements BaseQuickAdapter.f {
    private final CartSearchActivity activity;

    private CartSearchLoadMoreListener(CartSearchActivity cartSearchActivity) {
        this.activity = cartSearchActivity;
    }

    public static BaseQuickAdapter.f create(CartSearchActivity cartSearchActivity) {
        return new CartSearchLoadMoreListener(cartSearchActivity);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.f
    public void a() {
        this.activity.onLoadMore();
    }
}
