/*
 * View click listener that forwards the clicked view to onOverlayClick on the CartFloatFragment
 * passed to create. Each fragment needs its own instance because the fragment is stored per
 * object.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.cart.CartFloatFragment;

public final class CartFloatClickListener implements View.OnClickListener {

    private final CartFloatFragment fragment;

    private CartFloatClickListener(CartFloatFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CartFloatFragment fragment) {
        return new CartFloatClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onOverlayClick(view);
    }
}
