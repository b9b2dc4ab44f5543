/*
 * Adapts a View click listener that forwards each clicked view to
 * WalletPayWebViewActivity.onNavigationClick; instances come only from create.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.webview.WalletPayWebViewActivity;

public final class WalletPayClickListener implements View.OnClickListener {
    private final WalletPayWebViewActivity activity;

    private WalletPayClickListener(WalletPayWebViewActivity walletPayWebViewActivity) {
        this.activity = walletPayWebViewActivity;
    }

    public static View.OnClickListener create(WalletPayWebViewActivity walletPayWebViewActivity) {
        return new WalletPayClickListener(walletPayWebViewActivity);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed on unchanged to the activity.
        this.activity.onNavigationClick(view);
    }
}
