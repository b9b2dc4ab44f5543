/*
 * Toolbar menu listener that delegates to the fragment's handleMenuItemClick and returns its
 * boolean unchanged. Following Toolbar.OnMenuItemClickListener, true tells the toolbar the click
 * was consumed.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.b2c1919.app.ui.order.success.PaySuccessFragment;

public final class PaySuccessMenuClickListener implements Toolbar.OnMenuItemClickListener {

    private final PaySuccessFragment fragment;

    private PaySuccessMenuClickListener(PaySuccessFragment fragment) {
        this.fragment = fragment;
    }

    public static Toolbar.OnMenuItemClickListener create(PaySuccessFragment fragment) {
        return new PaySuccessMenuClickListener(fragment);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return this.fragment.handleMenuItemClick(item);
    }
}
