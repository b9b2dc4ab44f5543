/*
 * Toolbar menu listener that delegates to handleMenuClick on the CartFragment given to create and
 * returns its boolean unchanged; Android's Toolbar treats true as the click being handled.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.b2c1919.app.ui.cart.CartFragment;

public final class CartMenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    private final CartFragment fragment;

    private CartMenuItemClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    public static Toolbar.OnMenuItemClickListener create(CartFragment fragment) {
        return new CartMenuItemClickListener(fragment);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return fragment.handleMenuClick(item);
    }
}
