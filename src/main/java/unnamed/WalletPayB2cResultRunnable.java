/*
 * Wraps WalletPayWebViewActivity.PayJsBridge.onB2cPayResult in a Runnable. The result string is
 * captured at creation, so the later call gets the value given to create.
 */
package unnamed;

import com.b2c1919.app.ui.webview.WalletPayWebViewActivity;

public final class WalletPayB2cResultRunnable implements Runnable {
    private final WalletPayWebViewActivity.PayJsBridge bridge;
    private final String result;

    private WalletPayB2cResultRunnable(WalletPayWebViewActivity.PayJsBridge payJsBridge, String result) {
        this.bridge = payJsBridge;
        this.result = result;
    }

    public static Runnable create(WalletPayWebViewActivity.PayJsBridge payJsBridge, String result) {
        return new WalletPayB2cResultRunnable(payJsBridge, result);
    }

    @Override
    public void run() {
        // The stored string is passed unchanged, null included.
        this.bridge.onB2cPayResult(this.result);
    }
}
