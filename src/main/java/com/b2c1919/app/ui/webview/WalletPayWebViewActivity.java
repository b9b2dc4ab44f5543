/*
 * Shows a wallet recharge page in an X5WebView and connects the page's JavaScript to native
 * payment. The page calls the "jsCall" bridge in one of three ways. b2cPayResult hands the JSON
 * back to the caller with RESULT_OK. KHAlipay and KHWechatPay read a walletRechargeId and start a
 * payment through PayViewModel. The view model reports back through handlePayComplete, which
 * either completes the payment and reloads the page, or shows the message and reloads once the
 * dialog closes. PayWebViewClient keeps navigation on the launch host or the shop domain and sends
 * other links to the system.
 */
package com.b2c1919.app.ui.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.PayCompleteInfo;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.widget.webview.X5WebView;
import com.biz.util.GsonUtil;
import com.biz.util.LogUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import unnamed.PayViewModel;

public class WalletPayWebViewActivity extends BaseToolbarActivity {

    protected ProgressBar progressBar;
    protected X5WebView webView;
    private PayViewModel viewModel;

    /**
     * Back steps through web history first. The screen closes only when there is no history, and
     * it keeps whatever result was last set: RESULT_CANCELED from onCreate unless the bridge set
     * RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.slide_out_to_bottom);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent with data replaces the current page using a plain GET, whereas the first
        // load in onCreate uses POST.
        Uri uri = intent.getData();
        if (uri != null) {
            webView.loadUrl(uri.toString());
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is created and registered before the bridge exists, so a bridge call can
        // never reach a null viewModel.
        viewModel = new PayViewModel(this);
        initViewModel(viewModel);

        String webUrl = null;
        if (getIntent().getData() != null) {
            webUrl = getIntent().getData().toString();
        }

        //添加horizontal
        AppBarLayout barLayout = (AppBarLayout) getView(R.id.id_toolbar_container);
        progressBar = (ProgressBar) getLayoutInflater().inflate(R.layout.progress_horizontal, barLayout, false);
        barLayout.addView(progressBar, 1);


        // From here progressBar refers to the view with id progress_wheel; every later progress
        // update and setupProgressBar use that view.
        progressBar = (ProgressBar) getView(R.id.progress_wheel);
        webView = new X5WebView(this);
        // The web view becomes the whole content view, which is why it is later removed from its
        // parent before destroy.
        setContentView(webView);
        webView.requestFocusFromTouch();

        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");//网页字符编码
        // Every load goes to the network instead of the cache, so a reload shows the current
        // recharge state.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //错误页面加载
        webView.initErrorPage();

        setupProgressBar();

        if (!TextUtils.isEmpty(webUrl)) {
            // The launch URL is loaded as a POST with no body, not a GET.
            webView.postUrl(webUrl, null);
        }


        mToolbar.setNavigationOnClickListener(this::onNavigationClick);


        webView.setWebViewClient(new PayWebViewClient());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress from 0 to 99 shows and updates the bar; reaching 100 hides it.
                if (progressBar != null && newProgress != 100) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(View.VISIBLE);
                } else if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is used only while the toolbar has no title, so a title already
                // present is kept.
                if (TextUtils.isEmpty(mToolbar.getTitle()))
                    mToolbar.setTitle(title);
                receivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                if (!TextUtils.isEmpty(message)) {
                    // The message is shown in a native dialog, and the JsResult is cancelled at
                    // once so the page's alert() returns without waiting. Returning true stops the
                    // web view from showing its own alert.
                    DialogUtil.createDialogView(getActivity(), message);
                }
                result.cancel();
                return true;
            }
        });

        // This is the default result, so leaving by back or navigation reports cancellation unless
        // handlePayResult has run.
        setResult(RESULT_CANCELED, getIntent());

        // Pages reach the bridge methods as jsCall.b2cPayResult, jsCall.KHAlipay and
        // jsCall.KHWechatPay.
        webView.addJavascriptInterface(new PayJsBridge(), "jsCall");
        viewModel.setPayCompleteListener(this::handlePayComplete);
    }

    public void onNavigationClick(View v) {
        onBackPressed();
    }

    /**
     * Gson target for the bridge JSON; only walletRechargeId is read, so {"walletRechargeId":42}
     * yields 42.
     */
    class RechargeInfo {
        public long walletRechargeId;
    }

    public class PayJsBridge {

        /**
         * JavascriptInterface methods run on a web view background thread, so each one moves to
         * the UI thread before touching the activity.
         */
        @JavascriptInterface
        public void b2cPayResult(final String json) {
            runOnUiThread(() -> handlePayResult(json));
        }

        public void handlePayResult(String json) {
            LogUtil.print(json);
            // The raw JSON is stored under KEY_VALUE in the launching intent, and that intent is
            // returned as the result data.
            getIntent().putExtra("KEY_VALUE", json);
            setResult(RESULT_OK, getIntent());
            finish();
        }


        @JavascriptInterface
        public void KHAlipay(final String string) {
            runOnUiThread(() -> postAlipayResult(string));
        }

        public void postAlipayResult(final String string) {
            LogUtil.print(string);
            // After the activity is destroyed webView is null, and the call is dropped. Otherwise
            // handling is queued on the web view so it runs after the current UI task.
            if (webView != null) {
                webView.post(() -> handleAlipayResult(string));
            }
        }

        public void handleAlipayResult(String json) {
            // The progress indicator stays visible until handlePayComplete hides it.
            setProgressVisible(true);
            // If the JSON cannot be read, the id passed here is 0.
            viewModel.setWalletRechargeId(parseRechargeId(json));
            viewModel.payByAlipay(getActivity());
        }

        @JavascriptInterface
        public void KHWechatPay(final String string) {
            runOnUiThread(() -> postWechatResult(string));
        }

        public void postWechatResult(final String string) {
            LogUtil.print(string);
            if (webView != null) {
                webView.post(() -> handleWechatResult(string));
            }
        }

        public void handleWechatResult(String json) {
            setProgressVisible(true);
            viewModel.setWalletRechargeId(parseRechargeId(json));
            viewModel.payByWechat();
        }
    }

    public void handlePayComplete(PayCompleteInfo info) throws Exception {

        // Progress is hidden on every outcome, then shown again only while completePay runs. An
        // incomplete result with an empty message does nothing else and leaves the page as it is.
        setProgressVisible(false);

        if (info.isComplete) {
            setProgressVisible(true);
            viewModel.completePay(this::reloadPage);
        } else {
            if (!TextUtils.isEmpty(info.message)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getActivity().getString(R.string.dialog_title_info));
                builder.setMessage(info.message);
                // The button does no work of its own; the reload happens in the dismiss listener,
                // which also runs when the dialog is cancelled.
                builder.setPositiveButton(R.string.dialog_button_known, WalletPayWebViewActivity::ignoreDialogButton);
                builder.setOnDismissListener(this::onDialogDismiss);
                builder.show();
            }
        }
    }

    public static void ignoreDialogButton(DialogInterface dialog, int which) {

    }

    public void onDialogDismiss(DialogInterface dialog) {
        dialog.dismiss();
        reloadCurrentUrl();
    }

    public void reloadPage() throws Exception {
        reloadCurrentUrl();
    }

    @Override
    public void error(String message) {
        super.error(message);
        // After the base class handles an error, the page is reloaded from its original URL.
        reloadCurrentUrl();
    }

    public class PayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages of the host this screen was opened with, or of the shop's domain, load
            // here where the payment bridge is; links to other sites open outside the app.
            String host = Uri.parse(url).getHost();
            // A URL with no host, such as a tel: link, counts as foreign. A URL is kept only if
            // its host equals the launch intent's host or the host of the R.string.domain URL.
            if (host == null || !(getIntent().getData() != null && host.equals(getIntent().getData().getHost())
                    || host.equals(Uri.parse(getString(R.string.domain)).getHost()))) {
                try {
                    // If no app can open the link, nothing happens; true is still returned, so the
                    // web view does not load it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignore) {
                }
                return true;
            }
            if (webView != null)
                webView.initErrorPage();
            // For a kept URL, the view is disabled for 1000 ms to absorb repeated taps. It is then
            // loaded here with an empty-body POST, and true tells the web view not to load it
            // again.
            view.setEnabled(false);
            view.postDelayed(() -> view.setEnabled(true), 1000);
            view.postUrl(url, null);
            return true;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Image blocking is turned off again after each load.
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
            if (webView != null)
                webView.pageFinished(mToolbar, url);
            receivedTitle(view, view.getTitle());
            //网页已经加载结束隐藏loading图
            setProgressVisible(false);
        }
    }

    private void setupProgressBar() {
        progressBar.setMax(100);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.horizontal_progress));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }


    public void receivedTitle(WebView view, String title) {

    }

    private void reloadCurrentUrl() {
        // getOriginalUrl is the URL first requested before any redirect, so a reload starts the
        // redirect chain again, and it does so with GET.
        webView.loadUrl(webView.getOriginalUrl());
    }

    /**
     * Returns 0 when the JSON is null, malformed or lacks the field. Any exception is swallowed,
     * including one from a null parse result.
     */
    private long parseRechargeId(String json) {
        long id = 0;
        try {
            Type type = new TypeToken<RechargeInfo>() {
            }.getType();
            RechargeInfo info = (RechargeInfo) GsonUtil.fromJson(json, type);
            id = info.walletRechargeId;
        } catch (Exception ignore) {
        }
        return id;
    }
}
