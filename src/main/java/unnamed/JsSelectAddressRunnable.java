/*
 * Wraps OfficialWebViewActivity.JSInvokeClass.onSelectAddress in a Runnable so the call can be
 * posted and run later; instances come only from create.
 */
package unnamed;

import com.b2c1919.app.ui.webview.OfficialWebViewActivity;

public final class JsSelectAddressRunnable implements Runnable {
    private final OfficialWebViewActivity.JSInvokeClass invoker;

    private JsSelectAddressRunnable(OfficialWebViewActivity.JSInvokeClass jSInvokeClass) {
        this.invoker = jSInvokeClass;
    }

    public static Runnable create(OfficialWebViewActivity.JSInvokeClass jSInvokeClass) {
        return new JsSelectAddressRunnable(jSInvokeClass);
    }

    @Override
    public void run() {
        this.invoker.onSelectAddress();
    }
}
