/*
 * Wraps OfficialWebViewActivity.JSInvokeClass.onNeedLogin in a Runnable so the call can be posted
 * and run later; instances come only from create.
 */
package unnamed;

import com.b2c1919.app.ui.webview.OfficialWebViewActivity;

public final class JsNeedLoginRunnable implements Runnable {
    private final OfficialWebViewActivity.JSInvokeClass invoker;

    private JsNeedLoginRunnable(OfficialWebViewActivity.JSInvokeClass jSInvokeClass) {
        this.invoker = jSInvokeClass;
    }

    public static Runnable create(OfficialWebViewActivity.JSInvokeClass jSInvokeClass) {
        return new JsNeedLoginRunnable(jSInvokeClass);
    }

    @Override
    public void run() {
        this.invoker.onNeedLogin();
    }
}
