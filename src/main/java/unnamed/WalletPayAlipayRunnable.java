/*
 * Wraps WalletPayWebViewActivity.PayJsBridge.onKhAlipay in a Runnable. The payInfo string is
 * captured at creation, so the later call uses the value given to create.
 */
package unnamed;

import com.b2c1919.app.ui.webview.WalletPayWebViewActivity;

public final class WalletPayAlipayRunnable implements Runnable {
    private final WalletPayWebViewActivity.PayJsBridge bridge;
    private final String payInfo;

    private WalletPayAlipayRunnable(WalletPayWebViewActivity.PayJsBridge payJsBridge, String str) {
        this.bridge = payJsBridge;
        this.payInfo = str;
    }

    public static Runnable create(WalletPayWebViewActivity.PayJsBridge payJsBridge, String str) {
        return new WalletPayAlipayRunnable(payJsBridge, str);
    }

    @Override
    public void run() {
        // The stored string is passed unchanged, null included.
        this.bridge.onKhAlipay(this.payInfo);
    }
}
