/*
 * View click listener that forwards every click, with the clicked view, to onBackClick on the
 * CartSearchActivity captured at creation.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.cart.CartSearchActivity;

public final class CartSearchClickListener implements View.OnClickListener {
    private final CartSearchActivity activity;

    private CartSearchClickListener(CartSearchActivity cartSearchActivity) {
        this.activity = cartSearchActivity;
    }

    public static View.OnClickListener create(CartSearchActivity cartSearchActivity) {
        return new CartSearchClickListener(cartSearchActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The activity receives the exact view that was clicked, so one listener instance can
        // serve several views.
        this.activity.onBackClick(view);
    }
}
