/*
 * Built only through create, so callers see just the listener interface; each instance is tied to
 * one activity for its whole life.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.cart.CartSearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Implements BaseQuickAdapter.OnItemChildClickListener. The adapter, the clicked view and the position i are passed on
 * unchanged to openProductDetail.
 */
public final class CartSearchItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final CartSearchActivity activity;

    private CartSearchItemClickListener(CartSearchActivity cartSearchActivity) {
        this.activity = cartSearchActivity;
    }

    /**
     * Each call returns a new listener; nothing is cached, so two listeners for the same activity
     * are separate objects.
     */
    public static BaseQuickAdapter.OnItemChildClickListener create(CartSearchActivity cartSearchActivity) {
        return new CartSearchItemClickListener(cartSearchActivity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        this.activity.openProductDetail(baseQuickAdapter, view, position);
    }
}
