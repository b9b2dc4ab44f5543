/*
 * Wraps OfficialWebViewActivity.JSInvokeClass.onFinish in a Runnable so the call can be posted and
 * run later; instances come only from create.
 */
package unnamed;

import com.b2c1919.app.ui.webview.OfficialWebViewActivity;

public final class JsFinishRunnable implements Runnable {
    private final OfficialWebViewActivity.JSInvokeClass invoker;

    private JsFinishRunnable(OfficialWebViewActivity.JSInvokeClass jSInvokeClass) {
        this.invoker = jSInvokeClass;
    }

    public static Runnable create(OfficialWebViewActivity.JSInvokeClass jSInvokeClass) {
        return new JsFinishRunnable(jSInvokeClass);
    }

    @Override
    public void run() {
        this.invoker.onFinish();
    }
}
