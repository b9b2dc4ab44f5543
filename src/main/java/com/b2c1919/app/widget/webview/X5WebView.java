/*
 * Sets up a WebView for app pages and reports its scrolling and touches to one
 * ObservableScrollViewCallbacks. Every client set on it is wrapped in ErrorAwareClient, which
 * forwards all calls and sets loadFailed when the main page fails. The host calls initErrorPage
 * before a load and pageFinished after it. pageFinished then either swaps in the error text or
 * copies the page title to a toolbar. Touch events reset the drag flags, and onScrollChanged
 * compares each offset with the previous one to derive UP or DOWN.
 */
package com.b2c1919.app.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.b2c1919.app.R;

/**
 * The app's web view: JavaScript and DOM storage on, scroll callbacks for the page around it, and
 * a short local error text in place of a page that failed to load.
 */
public class X5WebView extends WebView {

    private ObservableScrollViewCallbacks callbacks;
    private int prevScrollY;
    private boolean firstScroll;
    private boolean dragging;
    private ScrollState scrollState = ScrollState.STOP;
    private boolean loadFailed;

    public X5WebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // This call also goes through the overridden setWebViewClient, so failures are noted even
        // before the host sets a client of its own.
        setWebViewClient(new WebViewClient());
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Starts a load with no failure recorded, so pageFinished shows the page itself.
     */
    public void initErrorPage() {
        loadFailed = false;
    }

    /**
     * After a page has loaded: a failed main page is replaced by the error text; otherwise toolbar
     * (when given) takes the page's title.
     */
    public void pageFinished(Toolbar toolbar, String url) {
        // The flag is cleared before the error document loads. If pageFinished runs again for that
        // document, it sets the title instead of replacing the page a second time.
        if (loadFailed) {
            loadFailed = false;
            // The base URL is null and the failing url is passed as the history URL, so the
            // history entry stays the page that failed.
            loadDataWithBaseURL(null, "<html><body style=\"text-align:center;padding-top:40%;color:#999\">"
                    + getContext().getString(R.string.error_load_failed) + "</body></html>", "text/html", "utf-8", url);
        } else if (toolbar != null && !TextUtils.isEmpty(getTitle())) {
            toolbar.setTitle(getTitle());
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // The client must not be null, because the wrapper calls it unconditionally for every
        // callback it overrides.
        super.setWebViewClient(new ErrorAwareClient(client));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            // Equal offsets keep the previous state. For example, with prevScrollY 100, t = 80
            // gives DOWN and t = 120 gives UP.
            if (t < prevScrollY) {
                scrollState = ScrollState.DOWN;
            } else if (t > prevScrollY) {
                scrollState = ScrollState.UP;
            }
            callbacks.onScrollChanged(t, firstScroll, dragging, scrollState);
            // Only the first report after ACTION_DOWN carries firstScroll = true.
            firstScroll = false;
            prevScrollY = t;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (callbacks != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A new gesture starts with no direction until the first scroll change sets
                    // one.
                    firstScroll = dragging = true;
                    scrollState = ScrollState.STOP;
                    callbacks.onDownMotionEvent();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    // The listener receives the last direction seen during the gesture, or STOP if
                    // the page never moved.
                    callbacks.onUpOrCancelMotionEvent(scrollState);
                    break;
            }
        }
        // Tracking never consumes the event, so the WebView still scrolls and handles taps
        // normally.
        return super.onTouchEvent(event);
    }

    /**
     * Passes everything to the page's own client, and notes when the main page fails.
     */
    private class ErrorAwareClient extends WebViewClient {
        private final WebViewClient client;

        ErrorAwareClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            client.onPageFinished(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return client.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return client.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            client.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This older callback has no main-frame flag. The main page is recognised by its URL
            // matching the view's current URL, so failed sub-resources with other URLs leave
            // loadFailed alone.
            if (failingUrl != null && failingUrl.equals(view.getUrl())) {
                loadFailed = true;
            }
            client.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only a main-frame failure marks the load as failed; failed images or scripts do not.
            if (request.isForMainFrame()) {
                loadFailed = true;
            }
            client.onReceivedError(view, request, error);
        }
    }
}
