/*
 * Hosts a web page in a full-screen X5WebView and connects it to native features of the app. The
 * start URL comes from the intent data in onCreate, and onNewIntent can replace it later. Link
 * navigations pass through OfficialWebViewClient, which syncs cookies and then sends each URL to
 * one of four places: a share flow, a customer-service action, another activity via startUrl, or
 * back into the view. Page scripts reach native code through JSInvokeClass, registered as
 * "jsCall", and its calls run on the UI thread. onActivityResult returns file picks and chosen
 * addresses to the page, and LoginEvent posts from EventBus reload the official URL, signed when a
 * user is logged in.
 */
package com.b2c1919.app.ui.webview;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.b2c1919.app.R;
import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.im.activity.ConversationActivity;
import com.b2c1919.app.im.entity.EntityInfoForIm;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.share.ShareHelper;
import com.b2c1919.app.ui.adapter.ShareAdapter;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.ui.home.MainActivity;
import com.b2c1919.app.ui.user.address.AccountAddressListFragment;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.widget.webview.X5WebView;
import com.biz.http.UrlSinger;
import com.biz.util.DrawableHelper;
import com.biz.util.GsonUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import unnamed.MainTabType;

@Keep
public class OfficialWebViewActivity extends BaseToolbarActivity {
    private String mTitle;
    protected X5WebView mWebView;
    /**
     * Request code shared by both file-chooser paths; onActivityResult matches it and then picks
     * the upload callback by API level.
     */
    private static final int FILECHOOSER_RESULTCODE = 1000;
    /**
     * Single-URI callback stored by the openFileChooser overloads and answered only on devices
     * below Lollipop.
     */
    private ValueCallback<Uri> uploadMsg;
    /**
     * Multi-URI callback stored by onShowFileChooser and answered on Lollipop and later.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    /**
     * Start URL from the launching intent; onSyncCookie also stores page cookies under this URL.
     */
    private String mUrl;
    /**
     * Replaced on every overridden navigation; non-null while the last link was a share link, and
     * then receives the forwarded new-intent, activity-result and destroy calls.
     */
    protected ShareHelper shareHelper;
    private boolean isForResult = false;
    /**
     * Request code for the native address list; its result is pushed into the page through
     * changeAddress.
     */
    private static final int REQUEST_CODE_ADDRESS_PICK = 1;
    /**
     * Passed with every loadUrl that takes headers, including reloads after login and in-place
     * link loads.
     */
    private Map<String, String> extraHeaders = new HashMap<>();

    protected ProgressBar mPageLoadingProgressBar;

    @Override
    public void onBackPressed() {
        // Walks back through the page history first; only when none is left does the activity
        // close, reporting RESULT_OK.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            setResult(RESULT_OK);
            finish();
            // Must follow finish so the bottom-exit animation replaces the default one.
            overridePendingTransition(R.anim.no_anim, R.anim.activity_bottom_out);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();
        // A URL delivered to a running instance replaces the current page, while an intent without
        // data only reaches the share helper.
        if (data != null) {
            mWebView.loadUrl(data.toString(), extraHeaders);
        }
        if (shareHelper != null) {
            shareHelper.onNewIntent(intent);
        }
    }

    /**
     * Reports success when the manager returns any non-empty cookie for the domain after the set,
     * without comparing it to the value written.
     */
    public boolean syncCookie(String domain, String cookie) {
        boolean isSuccess = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop a CookieSyncManager instance has to exist before CookieManager is
            // used.
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(domain, cookie);
        String newCookie = cookieManager.getCookie(domain);
        if (!TextUtils.isEmpty(newCookie)) {
            isSuccess = true;
        }
        return isSuccess;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent with every load so the page does not see the app's package in this header
        extraHeaders.put("x-requested-with", "");
        // Paired with unregister in onDestroy; without it onEventMainThread never receives
        // LoginEvent.
        EventBus.getDefault().register(this);
        mUrl = null;
        if (getIntent().getData() != null) {
            mUrl = getIntent().getData().toString();
        }
        // A caller-supplied title takes priority: onReceivedTitle uses page titles only while this
        // is null, and onPageFinished restores it after every load.
        mTitle = getIntent().getStringExtra("KEY_PAGE_TITLE");
        if (mTitle != null) {
            mToolbar.setTitle(mTitle);
        }
        mToolbar.setVisibility(View.GONE);
        AppBarLayout appBarLayout = (AppBarLayout) getView(R.id.id_toolbar_container);
        mPageLoadingProgressBar = (ProgressBar) getLayoutInflater().inflate(R.layout.layout_normal_progressbar, appBarLayout, false);
        // Index 1 places the progress bar after the first child of the app bar container.
        appBarLayout.addView(mPageLoadingProgressBar, 1);

        mWebView = new X5WebView(this);
        setContentView(mWebView);

        // Must run after the bar is inflated above, since it sets the bar's maximum and drawable.
        initProgressBar();

        if (!TextUtils.isEmpty(mUrl)) {
            System.out.println("load " + mUrl);
            mWebView.loadUrl(mUrl, extraHeaders);
            // Only URLs containing the official home page string get the home shortcut; its item
            // id is Menu.NONE (0), which onToolbarMenuItemClick checks for.
            if (mUrl.contains(getString(R.string.url_official_home_page))) {
                mToolbar.getMenu().add(Menu.NONE, 0, Menu.NONE, getResources().getString(R.string.action_favorite))
                        .setIcon(DrawableHelper.getDrawable(this, R.drawable.icon_goto_home))
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                mToolbar.setOnMenuItemClickListener(this::onToolbarMenuItemClick);
            }
        }
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
        mWebView.initErrorPage();
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Needed both for the jsCall bridge and for the javascript: URLs used by changeAddress and
        // recommendSuccess.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new OfficialWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {

            // These overloads carry no @Override; each funnels into the three-argument form, which
            // ignores acceptType and capture and asks for any openable file.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "*/*");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg, acceptType, null);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                isForResult = true;
                OfficialWebViewActivity.this.uploadMsg = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(i, FILECHOOSER_RESULTCODE);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> value, FileChooserParams fileChooserParams) {
                try {
                    isForResult = true;
                    mUploadMessage = value;
                    // The intent is built from the page's chooser parameters, but its type is then
                    // widened to any file.
                    Intent intent = fileChooserParams.createIntent();
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    startActivityForResult(intent, FILECHOOSER_RESULTCODE);
                } catch (ActivityNotFoundException e) {
                    // Answering null tells the page the pick failed, so its pending chooser is not
                    // left waiting.
                    mUploadMessage.onReceiveValue(null);
                }
                // Returning true means this activity owns the callback and must answer it later in
                // onActivityResult.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // A value of 100 hides the bar, and any other value updates and shows it; for
                // example 40 shows the bar at 40 of 100, and the next 100 hides it.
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
                // Page titles are applied only when the caller gave no title and the toolbar title
                // is empty.
                if (TextUtils.isEmpty(mToolbar.getTitle()) && mTitle == null) {
                    mToolbar.setTitle(title);
                }
                // Called for every title regardless of the toolbar; the hook does nothing in this
                // class, so only subclasses that override it react.
                receivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Non-empty alerts appear as an app dialog; cancelling the result and returning
                // true keeps the web view from showing its own dialog.
                if (!TextUtils.isEmpty(message)) {
                    DialogUtil.createDialogView(OfficialWebViewActivity.this.getActivity(), message);
                }
                result.cancel();
                return true;
            }
        });
        // Scripts call these methods by this name, for example jsCall.selectAddress().
        mWebView.addJavascriptInterface(new JSInvokeClass(), "jsCall");
    }

    public boolean onToolbarMenuItemClick(MenuItem item) {
        boolean stateResult = false;
        // Menu.NONE equals 0, the id given to the home item in onCreate; that item opens the main
        // activity on its home tab.
        if (item.getItemId() == Menu.NONE) {
            MainActivity.openTab(this, MainTabType.home.ordinal());
            stateResult = true;
        }
        return stateResult;
    }

    public void onNavigationClick(View view) {
        onBackPressed();
    }

    private void initProgressBar() {
        mPageLoadingProgressBar.setMax(100);
        mPageLoadingProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_webview_progressbar_drawable));
    }

    public void receivedTitle(WebView view, String title) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // On Lollipop and later, parseResult turns the result into the URI array, or null when
            // cancelled. Older versions pass one URI, or null when there is no intent or the
            // result is not RESULT_OK.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (null == mUploadMessage) {
                    return;
                }
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                mUploadMessage.onReceiveValue(results);
            } else {
                if (null == uploadMsg) return;
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                uploadMsg.onReceiveValue(result);
            }
        } else if (requestCode == REQUEST_CODE_ADDRESS_PICK && resultCode == RESULT_OK) {
            // The chosen address goes to the page as JSON; returning here skips the base class and
            // the share helper.
            AddressNewInfo addressInfo = intent.getParcelableExtra("KEY_ADDRESS");
            // Escaped so the JSON stays inside the single-quoted script argument
            String addressJson = GsonUtil.toJson(addressInfo).replace("\\", "\\\\").replace("'", "\\'");
            mWebView.loadUrl("javascript:changeAddress('" + addressJson + "')");
            return;
        }
        // Other request codes reach the base class and then the share helper, which may be waiting
        // on a share result.
        super.onActivityResult(requestCode, resultCode, intent);
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (shareHelper != null) {
            shareHelper.onDestroyView();
        }
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }

    public void shareCompleteServer() {
        if (mWebView != null) {
            // Tells the page that a share finished by calling its recommendSuccess function with
            // 1.
            mWebView.loadUrl("javascript:recommendSuccess(1)");
        }
    }

    @Override
    public boolean startUrl(String url) {
        // Returns true when the URL was handled natively: empty, accepted by addToCart, or opened
        // by an activity for the custom action. False only when no activity matches, and the
        // client then loads the URL in place.
        boolean result = true;
        if (!TextUtils.isEmpty(url) && !addToCart(url)) {
            try {
                Intent intent = new Intent("1919.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                // Brings an existing instance of the target activity forward instead of stacking a
                // new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                result = false;
            }
        }
        return result;
    }

    public void onEventMainThread(LoginEvent event) {
        // Only logged-in events reload; the URL is signed with the user id, member id and username
        // when UserModel reports a login, and stays unsigned otherwise.
        if (event != null && event.isLogin) {
            String initUrl = getString(R.string.url_official);
            String loadUrl;
            boolean isLogin = UserModel.getInstance().isLogin();
            loadUrl = isLogin
                    ? UrlSinger.builder()
                    .userId(isLogin ? UserModel.getInstance().getUserId() : 0)
                    .memberId(isLogin ? UserModel.getInstance().getUserInfo().memberId : 0)
                    .username(isLogin ? UserModel.getInstance().getUserInfo().username : "")
                    .url(initUrl)
                    .toOfficialUrl()
                    : initUrl;
            mWebView.loadUrl(loadUrl, extraHeaders);
        }
    }

    @Keep
    public class JSInvokeClass {
        JSInvokeClass() {
        }

        @JavascriptInterface
        public void needLogin() {
            runOnUiThread(this::onNeedLogin);
        }

        void onNeedLogin() {
            startLogin();
        }

        @JavascriptInterface
        public void login() {
            runOnUiThread(this::onLogin);
        }

        void onLogin() {
            startLogin();
        }

        @JavascriptInterface
        public void finish() {
            runOnUiThread(this::onFinish);
        }

        /**
         * Closes the activity directly, skipping the page history, RESULT_OK and the exit
         * animation that onBackPressed uses.
         */
        void onFinish() {
            getActivity().finish();
        }

        @JavascriptInterface
        public void syncCookie(String cookie) {
            runOnUiThread(() -> onSyncCookie(cookie));
        }

        void onSyncCookie(String cookie) {
            System.out.println("syncCookie");
            CookieSyncManager.createInstance(OfficialWebViewActivity.this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session cookies are cleared before the page's cookie is written under mUrl, and the
            // sync then persists the change.
            cookieManager.removeSessionCookie();
            cookieManager.setCookie(mUrl, cookie);
            CookieSyncManager.getInstance().sync();
        }

        @JavascriptInterface
        public void selectAddress() {
            runOnUiThread(this::onSelectAddress);
        }

        void onSelectAddress() {
            if (mWebView != null) {
                // Opens the account address list inside FragmentParentActivity with KEY_BOOLEAN
                // true; the chosen address comes back under REQUEST_CODE_ADDRESS_PICK.
                Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
                intent.putExtra("KEY_FRAGMENT", AccountAddressListFragment.class);
                intent.putExtra("KEY_BOOLEAN", true);
                startActivityForResult(intent, REQUEST_CODE_ADDRESS_PICK);
            }
        }
    }

    public class OfficialWebViewClient extends WebViewClient {
        OfficialWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            CookieManager cookieManager = CookieManager.getInstance();
            String CookieStr = cookieManager.getCookie(url);
            // The URL's current cookie is written back for the same URL before routing, and then
            // isNeedOfficialGlobalParameter may rewrite the URL that all later checks use.
            syncCookie(url, CookieStr);
            boolean stateResult = false;
            String dataUrl = isNeedOfficialGlobalParameter(url);
            mWebView.initErrorPage();
            // Blocks further taps on the page for a second
            view.setEnabled(false);
            // Re-enables the view one second later.
            view.postDelayed(() -> view.setEnabled(true), 1000);
            shareHelper = ShareAdapter.shareFromUrl(getActivity(), dataUrl);
            // A non-null helper marks a share link: loading stops and the helper handles it.
            if (shareHelper != null) {
                view.stopLoading();
                stateResult = true;
            } else if (!TextUtils.isEmpty(dataUrl) && Uri.parse(dataUrl).getPath() != null &&
                    Uri.parse(dataUrl).getPath().startsWith("/b2c1919/customerServiceCenter.do")) {
                String type = Uri.parse(dataUrl).getQueryParameter("type");
                if (!TextUtils.isEmpty(type) && type.equals("cus")) {
                    ConversationActivity.startChat(getActivity(), new EntityInfoForIm(null, null));
                } else if (!TextUtils.isEmpty(type) && type.equals("tel")) {
                    Uri callUri = Uri.parse("tel:4000000000");
                    Intent intent = new Intent(Intent.ACTION_DIAL, callUri);
                    startActivity(intent);
                }
                stateResult = true;
            } else if (!startUrl(dataUrl)) {
                // No activity matched, so the URL loads in this view with the extra headers.
                view.loadUrl(dataUrl, extraHeaders);
            } else {
                view.stopLoading();
                stateResult = true;
            }
            return stateResult;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Delegates to the string overload so every API level shares one routing path.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shows a loading title until onPageFinished sets the final one.
            mToolbar.setTitle(R.string.loading);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
            // With a caller title, pageFinished gets no toolbar and the caller's title is
            // restored; otherwise pageFinished receives the toolbar.
            if (mTitle != null) {
                mWebView.pageFinished(null, url);
                mToolbar.setTitle(mTitle);
            } else {
                mWebView.pageFinished(mToolbar, url);
            }
            receivedTitle(view, view.getTitle());
            CookieManager cookieManager = CookieManager.getInstance();
            String CookieStr = cookieManager.getCookie(url);
        }
    }
}
