/*
 * Serves as the general in-app browser, opened with a URL in the intent data and an optional fixed
 * title in KEY_PAGE_TITLE. PageWebViewClient routes each navigation: share links go to
 * ShareHelper, customer-service links open chat or the dialer, and official-account links call
 * startOfficial. URLs that startUrl can hand to another activity leave the page, and the rest load
 * in place after isNeedGlobalParameter. The chrome client drives progress, titles, alerts and file
 * choosing, and file results are returned to the page in onActivityResult. The activity is
 * registered on EventBus from onCreate to onDestroy, so a login event reloads the page.
 */
package com.b2c1919.app.ui.webview;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.b2c1919.app.R;
import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.im.activity.ConversationActivity;
import com.b2c1919.app.im.entity.EntityInfoForIm;
import com.b2c1919.app.share.ShareHelper;
import com.b2c1919.app.ui.adapter.ShareAdapter;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.b2c1919.app.ui.home.MainActivity;
import com.b2c1919.app.ui.home.drink.DrinkActivity;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.widget.webview.X5WebView;
import com.biz.util.DrawableHelper;
import com.biz.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import unnamed.MainTabType;

@Keep
public class WebViewActivity extends BaseToolbarActivity {


    /**
     * Request code shared by both file chooser paths and checked in onActivityResult.
     */
    private static final int FILECHOOSER_RESULTCODE = 1000;
    protected X5WebView mWebView;
    protected ShareHelper shareHelper;
    protected ProgressBar mPageLoadingProgressBar;
    private String mTitle;
    /**
     * Callback for single files from the older openFileChooser path; it is held until
     * onActivityResult answers it and then cleared.
     */
    private ValueCallback<Uri> uploadMsg;
    /**
     * Callback for file arrays from onShowFileChooser; it is held until onActivityResult or a
     * failed launch answers it.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    private boolean isForResult = false;

    @Override
    public void onBackPressed() {
        //订单和优惠券页面直接finish
        if (mWebView.getOriginalUrl() != null &&
                (mWebView.getOriginalUrl().contains("/index/listCoupon.do") ||
                        mWebView.getOriginalUrl().contains(getString(R.string.short_http_order1)))) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.slide_out_to_bottom);
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.slide_out_to_bottom);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            mWebView.loadUrl(uri.toString());
        }
        // A ShareHelper created by the last share link also gets new intents, so a share that
        // returns through onNewIntent can finish.
        if (shareHelper != null)
            shareHelper.onNewIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy; without it, onEventMainThread would
        // never receive LoginEvent.
        EventBus.getDefault().register(this);

        String webUrl = null;
        if (getIntent().getData() != null) {
            webUrl = getIntent().getData().toString();
        }

        mTitle = getIntent().getStringExtra("KEY_PAGE_TITLE");
        // A fixed title pins the toolbar: onReceivedTitle will not replace it, and onPageFinished
        // restores it after onPageStarted blanks it.
        if (mTitle != null) {
            mToolbar.setTitle(mTitle);
        }

        //添加horizontal
        AppBarLayout barLayout = (AppBarLayout) getView(R.id.id_toolbar_container);
        mPageLoadingProgressBar = (ProgressBar) getLayoutInflater().inflate(R.layout.progress_horizontal, barLayout, false);
        barLayout.addView(mPageLoadingProgressBar, 1);
        mWebView = new X5WebView(this);
        setContentView(mWebView);


        initProgressBar();


        if (!TextUtils.isEmpty(webUrl)) {
            mWebView.loadUrl(webUrl);
            // Share pages get a home action with item id 0, which onMenuItemClick turns into the
            // home tab.
            if (webUrl.contains(getString(R.string.short_share))) {
                mToolbar.getMenu()
                        .add(Menu.NONE, 0, Menu.NONE, getResources().getString(R.string.tab_main_tip_home))
                        .setIcon(DrawableHelper.getDrawable(this, R.drawable.ic_action_home_bottom))
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                mToolbar.setOnMenuItemClickListener(this::onMenuItemClick);
            }
        }


        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
        //错误页面加载
        mWebView.initErrorPage();

        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.setWebViewClient(new PageWebViewClient());

        mWebView.addJavascriptInterface(new JSInvokeClass(), "jsCall");

        mWebView.setWebChromeClient(new WebChromeClient() {
            // These openFileChooser overloads are not overrides; each one passes on to the
            // three-argument form, which ignores acceptType and capture and always asks for any
            // file type.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "*/*");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg, acceptType, null);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                isForResult = true;
                WebViewActivity.this.uploadMsg = uploadMsg;

                final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");

                startActivityForResult(intent, FILECHOOSER_RESULTCODE);
            }

            @TargetApi(21)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                try{
                    isForResult = true;
                    mUploadMessage = filePathCallback;

                    Intent intent = fileChooserParams.createIntent();
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    startActivityForResult(intent, FILECHOOSER_RESULTCODE);

                }catch (ActivityNotFoundException e){
                    // When no picker app exists, the callback gets null so the page's file input
                    // is not left waiting. Returning true claims the request in both cases.
                    mUploadMessage.onReceiveValue(null);
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mPageLoadingProgressBar != null && newProgress != 100) {
                    mPageLoadingProgressBar.setProgress(newProgress);
                    mPageLoadingProgressBar.setVisibility(View.VISIBLE);
                } else if (mPageLoadingProgressBar != null) {
                    mPageLoadingProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is used only when the toolbar is empty and no fixed title was
                // passed in.
                if (TextUtils.isEmpty(mToolbar.getTitle()) && mTitle == null) {
                    mToolbar.setTitle(title);
                }
                receivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                if (!TextUtils.isEmpty(message)) {
                    DialogUtil.createDialogView(getActivity(), message);
                }
                result.cancel();
                return true;
            }
        });
    }


    public boolean onMenuItemClick(MenuItem item) {
        boolean handle = false;
        // Id 0 is the only item this class adds, namely the home action on share pages.
        if (item.getItemId() == 0) {
            MainActivity.openTab(this, MainTabType.home.ordinal());
            handle = true;
        }
        return handle;
    }

    public void onNavigationClick(View v) {
        // Unlike the back key, the navigation icon always closes with RESULT_OK without stepping
        // back through history.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_to_bottom);
    }

    @Keep
    public class JSInvokeClass {
        @JavascriptInterface
        public void needLogin() {
            runOnUiThread(() -> doNeedLogin());
        }

        public void doNeedLogin() {
            startLogin();
        }

        @JavascriptInterface
        public void login() {
            runOnUiThread(() -> doLogin());
        }

        public void doLogin() {
            startLogin();
        }

        @JavascriptInterface
        public void startHome() {
            runOnUiThread(() -> doStartHome());
        }

        public void doStartHome() {
            MainActivity.openTab(WebViewActivity.this, MainTabType.home.ordinal());
        }
    }

    public class PageWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so pages with an invalid certificate never show.
            handler.cancel();//证书无效时不加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Branches are tried in order: share link, customer-service path, official-account
            // URL, startUrl, then loading in place. The view is disabled for 1000 ms to absorb
            // repeated taps.
            mWebView.initErrorPage();
            boolean override = false;
            view.setEnabled(false);
            view.postDelayed(() -> view.setEnabled(true), 1000);
            // The helper is kept in the field so that onNewIntent, onActivityResult and onDestroy
            // can reach it later.
            if ((shareHelper = ShareAdapter.shareFromUrl(getActivity(), url)) != null) {
                view.stopLoading();
                override = true;
            } else if (!TextUtils.isEmpty(url) && Uri.parse(url).getPath() != null && Uri.parse(url).getPath().startsWith("/b2c1919/customerServiceCenter.do")) {
                String value = Uri.parse(url).getQueryParameter("type");
                if (!TextUtils.isEmpty(value) && value.equals("cus")) {

                    ConversationActivity.startChat(getActivity(), new EntityInfoForIm(null, null));
                } else if (!TextUtils.isEmpty(value) && value.equals("tel")) {
                    Uri uri = Uri.parse("tel:" + "4000000000");
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                }
                override = true;
            } else if (url.contains(getString(R.string.weixin_official_url))) {
                startOfficial();
                override = true;
            } else if (!startUrl(url)) {
                // This branch is reached only when startUrl returns false, that is when launching
                // an activity threw ActivityNotFoundException.
                String urlString = isNeedGlobalParameter(url);
                LogUtil.print("url:" + urlString);
                view.loadUrl(urlString);
            } else {
                view.stopLoading();
                override = true;
            }
            return override;
        }


        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The toolbar is blanked at the start of each page so the previous page's title does
            // not linger while this one loads.
            mToolbar.setTitle(R.string.blank_string);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
            if (mTitle != null) {
                // With a fixed title, pageFinished gets no toolbar and the fixed title is set
                // again instead.
                mWebView.pageFinished(null, url);
                mToolbar.setTitle(mTitle);
            } else {
                mWebView.pageFinished(mToolbar, url);
            }
            receivedTitle(view, view.getTitle());
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse webResourceResponse = null;
            // Below HONEYCOMB this returns null and the web view loads from the network.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webResourceResponse = super.shouldInterceptRequest(view, url);
                return replaceLocalUrl(view.getContext(), webResourceResponse, url);
            }
            return webResourceResponse;
        }


        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, request);
            return replaceLocalUrl(view.getContext(), webResourceResponse, request.getUrl().toString());
        }
    }

    public void receivedTitle(WebView view, String title) {

    }

    @Keep
    public static WebResourceResponse replaceLocalUrl(Context mContext, WebResourceResponse webResourceResponse, String url) {
        // Matching is by substring anywhere in the URL, so ".../lib/mui.min.js?v=2" is served from
        // assets/js/mui.min.js. A failed asset open is logged, and the response found so far is
        // kept. The CSS asset also lives under js/.
        if (url.contains("jquery.min.js")) {
            try {
                webResourceResponse = new WebResourceResponse("application/x-javascript", "UTF-8",
                        mContext.getAssets().open("js/jquery.min.js"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (url.contains("mui.min.js")) {
            try {
                webResourceResponse = new WebResourceResponse("application/x-javascript", "UTF-8",
                        mContext.getAssets().open("js/mui.min.js"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (url.contains("mui.min.css")) {
            try {
                webResourceResponse = new WebResourceResponse("text/css", "UTF-8",
                        mContext.getAssets().open("js/mui.min.css"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (url.contains("swiper-3.3.1.min.js")) {
            try {
                webResourceResponse = new WebResourceResponse("text/javascript", "UTF-8",
                        mContext.getAssets().open("js/swiper-3.3.1.min.js"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return webResourceResponse;
    }


    private void initProgressBar() {
        mPageLoadingProgressBar.setMax(100);
        mPageLoadingProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.horizontal_progress));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE){
            // The callback is chosen by SDK level, and the matching field is checked for null, so
            // a result with no pending callback is ignored.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                if (mUploadMessage == null) {
                    return;
                }
                // parseResult yields null on cancel, so the page sees that no file was chosen.
                Uri [] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                mUploadMessage.onReceiveValue(results);
                mUploadMessage = null;
            }else{
                if (uploadMsg == null) {
                    return;
                }

                // On the older path, a cancel or missing data also gives the page null.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                uploadMsg.onReceiveValue(result);
                uploadMsg = null;
            }
        }
        // The base class and any ShareHelper see every result, including file chooser results.
        super.onActivityResult(requestCode, resultCode, intent);
        if (shareHelper != null)
            shareHelper.onActivityResult(requestCode, resultCode, intent);
    }

    public void onEventMainThread(LoginEvent loginEvent) {
        // EventBus calls methods named onEventMainThread on the main thread. A login reloads the
        // current URL with global parameters, and a logout is ignored.
        if (loginEvent == null)
            return;
        if (loginEvent.isLogin) {
            String url = isNeedGlobalParameter(mWebView.getUrl());
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (shareHelper != null)
            shareHelper.onDestroyView();
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }

    public void shareCompleteServer() {
        if (mWebView != null) {
            // Calls the page's recommendSuccess function; if the web view is already destroyed,
            // nothing happens.
            mWebView.loadUrl("javascript:recommendSuccess()");
        }
    }

    @Override
    public boolean startUrl(String url) {
        // The method returns true unless starting an activity throws ActivityNotFoundException.
        // Empty URLs and URLs that isNeedLogin or addToCart accept also return true, without any
        // launch here.
        boolean handle = true;
        if (!TextUtils.isEmpty(url) && !isNeedLogin(url) && !addToCart(url)) {
            String newUrl = isNeedGlobalParameter(url);
            try {
                if (newUrl.contains("b2c1919/drink/index.do")) {
                    DrinkActivity.startDrinkActivity(this, true, false, false);
                } else {
                    // Other URLs go to whatever activity handles the custom
                    // "1919.intent.action.VIEW" action. If there is none, false is returned, and
                    // the caller loads the URL in the web view instead.
                    Intent intent = new Intent("1919.intent.action.VIEW");
                    intent.setData(Uri.parse(newUrl));
                    startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                handle = false;
            }
        }
        return handle;
    }

}
