/*
 * Adapts a Toolbar menu listener that delegates each menu item click to
 * OfficialWebViewActivity.handleMenuItemClick and returns its answer.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.b2c1919.app.ui.webview.OfficialWebViewActivity;

public final class OfficialWebViewMenuListener implements Toolbar.OnMenuItemClickListener {
    private final OfficialWebViewActivity activity;

    private OfficialWebViewMenuListener(OfficialWebViewActivity officialWebViewActivity) {
        this.activity = officialWebViewActivity;
    }

    public static Toolbar.OnMenuItemClickListener create(OfficialWebViewActivity officialWebViewActivity) {
        return new OfficialWebViewMenuListener(officialWebViewActivity);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // In Toolbar.OnMenuItemClickListener, returning true marks the click as handled, so the
        // activity's answer decides this.
        return this.activity.handleMenuItemClick(menuItem);
    }
}
