/*
 * Adapts an RxJava Action, which carries no value, so that running it calls
 * WalletPayWebViewActivity.reloadPage; instances come only from create.
 */
package unnamed;

import com.b2c1919.app.ui.webview.WalletPayWebViewActivity;

import io.reactivex.functions.Action;

public final class WalletPayCompleteAction implements Action {
    private final WalletPayWebViewActivity activity;

    private WalletPayCompleteAction(WalletPayWebViewActivity walletPayWebViewActivity) {
        this.activity = walletPayWebViewActivity;
    }

    public static Action create(WalletPayWebViewActivity walletPayWebViewActivity) {
        return new WalletPayCompleteAction(walletPayWebViewActivity);
    }

    @Override
    public void run() throws Exception {
        // Exceptions thrown here go back to the stream.
        this.activity.reloadPage();
    }
}
