package unnamed;

import android.view.View;

import com.b2c1919.app.ui.cart.CartSearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Implements BaseQuickAdapter.b. The adapter, the clicked view and the position i are passed on
 * unchanged to openProductDetail.
 */
public final class CartSearchItemClickListener implements BaseQuickAdapter.b {
    private final CartSearchActivity activity;

    private CartSearchItemClickListener(CartSearchActivity cartSearchActivity) {
        this.activity = cartSearchActivity;
    }

    public static BaseQuickAdapter.b create(CartSearchActivity cartSearchActivity) {
        return new CartSearchItemClickListener(cartSearchActivity);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.b
    public void a(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.activity.openProductDetail(baseQuickAdapter, view, i);
    }
}
