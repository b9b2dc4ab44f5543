/*
 * Pull-to-refresh listener for SwipeRefreshLayout that calls onRefresh on the CartSearchActivity
 * captured at creation, each time the user triggers a refresh.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.b2c1919.app.ui.cart.CartSearchActivity;

public final class CartSearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final CartSearchActivity activity;

    private CartSearchRefreshListener(CartSearchActivity cartSearchActivity) {
        this.activity = cartSearchActivity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(CartSearchActivity cartSearchActivity) {
        return new CartSearchRefreshListener(cartSearchActivity);
    }

    @Override // android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // The listener does not stop the refresh spinner itself; any change to the layout's
        // refreshing state is left to the activity.
        this.activity.onRefresh();
    }
}
