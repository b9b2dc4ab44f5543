/*
 * Adapts a dialog dismiss listener that forwards the dismissed dialog to
 * WalletPayWebViewActivity.onDialogDismiss; instances come only from create, each one bound to a
 * single activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.webview.WalletPayWebViewActivity;

public final class WalletPayDismissListener implements DialogInterface.OnDismissListener {
    private final WalletPayWebViewActivity activity;

    private WalletPayDismissListener(WalletPayWebViewActivity walletPayWebViewActivity) {
        this.activity = walletPayWebViewActivity;
    }

    public static DialogInterface.OnDismissListener create(WalletPayWebViewActivity walletPayWebViewActivity) {
        return new WalletPayDismissListener(walletPayWebViewActivity);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The dialog passes through unchanged, so the activity can tell which dialog closed.
        this.activity.onDialogDismiss(dialogInterface);
    }
}
