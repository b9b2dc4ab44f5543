/*
 * Wraps OfficialWebViewActivity.JSInvokeClass.onSyncCookie in a Runnable. The cookie string is
 * captured at creation, so the later call uses the value given to create.
 */
package unnamed;

import com.b2c1919.app.ui.webview.OfficialWebViewActivity;

public final class JsSyncCookieRunnable implements Runnable {
    private final OfficialWebViewActivity.JSInvokeClass invoker;
    private final String cookie;

    private JsSyncCookieRunnable(OfficialWebViewActivity.JSInvokeClass jSInvokeClass, String str) {
        this.invoker = jSInvokeClass;
        this.cookie = str;
    }

    public static Runnable create(OfficialWebViewActivity.JSInvokeClass jSInvokeClass, String str) {
        return new JsSyncCookieRunnable(jSInvokeClass, str);
    }

    @Override
    public void run() {
        // The stored string is passed unchanged, so null passes through as null.
        this.invoker.onSyncCookie(this.cookie);
    }
}
