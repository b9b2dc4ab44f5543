/*
 * Wraps a call to the static OfficialWebViewActivity.OfficialWebViewClient.enableView in a
 * Runnable, using the WebView captured at creation so the call can be posted later.
 */
package unnamed;

import android.webkit.WebView;

import com.b2c1919.app.ui.webview.OfficialWebViewActivity;

public final class WebViewCookieRunnable implements Runnable {
    private final WebView webView;

    private WebViewCookieRunnable(WebView webView) {
        this.webView = webView;
    }

    public static Runnable create(WebView webView) {
        return new WebViewCookieRunnable(webView);
    }

    @Override
    public void run() {
        OfficialWebViewActivity.OfficialWebViewClient.enableView(this.webView);
    }
}
