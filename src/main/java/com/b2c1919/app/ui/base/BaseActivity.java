package com.b2c1919.app.ui.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.b2c1919.app.R;
import com.b2c1919.app.event.AppUpgradeEvent;
import com.b2c1919.app.model.CartServerModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.UpgradeInfo;
import com.b2c1919.app.ui.home.drink.DrinkActivity;
import com.biz.http.RestMethodEnum;
import com.biz.http.UrlSinger;
import com.biz.http.sign.Signer;
import com.biz.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.ActivityErrorNoCancelListener;
import unnamed.ActivityProgressClickListener;
import unnamed.ActivityToolbarBackListener;
import unnamed.ActivityUpgradeCancelListener;
import unnamed.ActivityUpgradeDialogListener;
import unnamed.AppUpgradePresenter;
import unnamed.MainTabType;

/**
 * Base of the app's activities: toolbar, progress overlay, errors, login and url routing, and the
 * upgrade dialog while the activity is in front.
 */
public class BaseActivity extends RxBaseActivity {

    /**
     * A helper that may consume a back press before the activity handles it.
     */
    public interface FragmentBackHelper {
        boolean onBackPressed();
    }

    /**
     * The action of the app's own links; the manifest's intent filters pick the screen by path.
     */
    public static final String ACTION_VIEW = "1919.intent.action.VIEW";
    private static final String LOGIN_ACTIVITY = "com.b2c1919.app.ui.login.QuickLoginActivity";
    private static final String FRAGMENT_PARENT_ACTIVITY = "com.b2c1919.app.ui.home.FragmentParentActivity";
    private static final String OFFICIAL_WEB_VIEW_ACTIVITY = "com.b2c1919.app.ui.webview.OfficialWebViewActivity";

    protected Toolbar mToolbar;
    protected ViewGroup rootView;
    protected View mProgressView;
    public RxPermissions mRxPermission;
    protected List<FragmentBackHelper> fragmentBackHelperList = new ArrayList<>();

    private boolean show;
    private AlertDialog upgradeDialog;
    private AppUpgradePresenter upgradePresenter;
    private final UpgradeSubscriber upgradeSubscriber = new UpgradeSubscriber(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxPermission = new RxPermissions(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        show = true;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(upgradeSubscriber);
        }
    }

    @Override
    protected void onPause() {
        show = false;
        if (EventBus.getDefault().isRegistered(upgradeSubscriber)) {
            EventBus.getDefault().unregister(upgradeSubscriber);
        }
        super.onPause();
    }

    public boolean isShow() {
        return show;
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setupToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupToolbar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setupToolbar();
    }

    /**
     * Takes the content view as rootView unless one was set, picks up the layout's toolbar (id
     * toolbar) with a back button, and keeps the progress overlay above the new content.
     */
    protected void setupToolbar() {
        if (rootView == null) {
            rootView = (ViewGroup) findViewById(android.R.id.content);
        }
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar) {
            mToolbar = (Toolbar) toolbar;
            if (mToolbar.getNavigationIcon() == null) {
                mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            }
            mToolbar.setNavigationOnClickListener(ActivityToolbarBackListener.create(this));
        }
        if (mProgressView != null && mProgressView.getParent() == null) {
            rootView.addView(mProgressView);
        }
    }

    public void onToolbarBackClick(View v) {
        onBackPressed();
    }

    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    public int getColors(int colorId) {
        return ContextCompat.getColor(this, colorId);
    }

    public void setRootView(ViewGroup rootView) {
        this.rootView = rootView;
    }

    /**
     * Adds the progress overlay to rootView (the content view when none was set) once. The
     * overlay is clickable, so taps do not reach the views underneath.
     */
    public void initProgressLayout() {
        if (mProgressView == null) {
            if (rootView == null) {
                rootView = (ViewGroup) findViewById(android.R.id.content);
            }
            mProgressView = getLayoutInflater().inflate(R.layout.activity_progress, rootView, false);
            mProgressView.setOnClickListener(ActivityProgressClickListener.getInstance());
            setProgressVisible(false);
            rootView.addView(mProgressView);
        }
    }

    public static void onProgressLayoutClick(View v) {
    }

    public void setProgressVisible(boolean visible) {
        if (mProgressView == null) {
            if (!visible) {
                return;
            }
            initProgressLayout();
        }
        mProgressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            mProgressView.bringToFront();
        }
    }

    @Override
    public void error(String msg) {
        setProgressVisible(false);
        super.error(msg);
    }

    /**
     * Shows msg in a dialog that cannot be cancelled; its button closes the activity.
     */
    public void errorNoCancel(String msg) {
        setProgressVisible(false);
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_ok, ActivityErrorNoCancelListener.create(this))
                .show();
    }

    public void onErrorNoCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    public static void onErrorDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public void onEventDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void enableViewAfterDelay(View view) {
        view.setEnabled(true);
    }

    public void dismissKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void checkAppPermission(String permission, Consumer<Boolean> consumer) {
        mRxPermission.request(permission).subscribe(consumer);
    }

    public void startLogin() {
        startActivity(new Intent().setClassName(this, LOGIN_ACTIVITY));
    }

    /**
     * Opens the fragment class as a page of its own, in a FragmentParentActivity.
     */
    public void startActivity(Class<? extends Fragment> fragmentClass) {
        Intent intent = new Intent().setClassName(this, FRAGMENT_PARENT_ACTIVITY);
        intent.putExtra("KEY_FRAGMENT", fragmentClass);
        startActivity(intent);
    }

    public static void startHomeScreen(Activity activity, int tabIndex) {
        startHomeScreen(activity, tabIndex, true);
    }

    /**
     * Brings the home screen to the front on the tab of that MainTabType ordinal.
     */
    public static void startHomeScreen(Activity activity, int tabIndex, boolean anim) {
        Intent intent = new Intent(ACTION_VIEW);
        intent.setData(Uri.parse("b2c1919://app.wine.cn/b2c1919/tab?index=" + MainTabType.values()[tabIndex]));
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setPackage(activity.getPackageName());
        activity.startActivity(intent);
        if (!anim) {
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Opens url inside the app: the activity whose intent filter takes the url's path handles it,
     * http(s) pages open in WebViewActivity, the Kuaihe home link opens DrinkActivity without the
     * link (it would hand the link on again). Returns false when nothing can open it.
     */
    public boolean startUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (isNeedLogin(url) || addToCart(url)) {
            return true;
        }
        if (url.contains("b2c1919/drink/index.do")) {
            DrinkActivity.startDrinkActivity(this, true, false, false);
            return true;
        }
        try {
            Intent intent = new Intent(ACTION_VIEW);
            intent.setData(Uri.parse(isNeedGlobalParameter(url)));
            intent.setPackage(getPackageName());
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * A url marked needLogin=true opens the login screen instead while nobody is logged in.
     */
    public boolean isNeedLogin(String url) {
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical() && "true".equals(uri.getQueryParameter("needLogin"))
                && !UserModel.getInstance().isLogin()) {
            startLogin();
            return true;
        }
        return false;
    }

    /**
     * Handles the add-to-cart link of the shop's pages (path .../shopcart/addCart.do with
     * productCode, traceId and quantity): the product goes into the server cart.
     */
    public boolean addToCart(String url) {
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical() || uri.getPath() == null || !uri.getPath().endsWith("/shopcart/addCart.do")) {
            return false;
        }
        if (!UserModel.getInstance().isLogin()) {
            startLogin();
            return true;
        }
        String quantity = uri.getQueryParameter("quantity");
        CartServerModel.addCart(uri.getQueryParameter("productCode"), uri.getQueryParameter("traceId"),
                TextUtils.isEmpty(quantity) ? 1 : Integer.parseInt(quantity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        ToastUtils.showLong(this, getString(R.string.message_add_cart_success));
                    } else {
                        error(response.msg);
                    }
                }, e -> error(e.getMessage()));
        return true;
    }

    /**
     * Pages of the shop's own domain get the signed public parameters (user, location, token);
     * those the url already carries, e.g. signed before a login, are replaced. Other urls are
     * returned as they are.
     */
    public String isNeedGlobalParameter(String url) {
        if (url != null && url.startsWith(getString(R.string.domain))) {
            long userId = UserModel.getInstance().getUserId();
            String query = Uri.parse(url).getEncodedQuery();
            if (query != null) {
                Set<String> names = Uri.parse("http://a/?" + Signer.toSign(userId, RestMethodEnum.GET)).getQueryParameterNames();
                List<String> kept = new ArrayList<>();
                for (String pair : query.split("&")) {
                    if (!names.contains(pair.split("=")[0])) {
                        kept.add(pair);
                    }
                }
                url = url.substring(0, url.indexOf('?')) + (kept.isEmpty() ? "" : "?" + TextUtils.join("&", kept));
            }
            return UrlSinger.builder().userId(userId).url(url).toUrl();
        }
        return url;
    }

    /**
     * Official-account pages of the shop's domain get the logged-in user's signed parameters
     * appended; other urls, and every url while nobody is logged in, are returned as they are.
     */
    public String isNeedOfficialGlobalParameter(String url) {
        if (url != null && url.startsWith(getString(R.string.domain)) && UserModel.getInstance().isLogin()
                && Uri.parse(url).getQueryParameter("sign") == null) {
            return UrlSinger.builder()
                    .userId(UserModel.getInstance().getUserId())
                    .memberId(UserModel.getInstance().getUserInfo().memberId)
                    .username(UserModel.getInstance().getUserInfo().username)
                    .url(url)
                    .toOfficialUrl();
        }
        return url;
    }

    /**
     * Opens the shop's official-account page in OfficialWebViewActivity.
     */
    public void startOfficial() {
        Intent intent = new Intent().setClassName(this, OFFICIAL_WEB_VIEW_ACTIVITY);
        intent.setData(Uri.parse(isNeedOfficialGlobalParameter(getString(R.string.url_official))));
        startActivity(intent);
    }

    /**
     * A forced upgrade can only be confirmed; an optional one can be cancelled, which drops the
     * stored upgrade notice.
     */
    void showUpgradeDialog(AppUpgradeEvent event) {
        UpgradeInfo info = event.upgradeInfo;
        if (info == null || !info.need || !isShow()) {
            return;
        }
        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.upgrade_title, info.version))
                .setMessage(info.info == null ? "" : info.info.replaceAll("\\\\n", "\n"))
                .setPositiveButton(R.string.upgrade_now, ActivityUpgradeDialogListener.create(this, event));
        if (info.force) {
            builder.setCancelable(false);
        } else {
            builder.setNegativeButton(R.string.dialog_cancel, ActivityUpgradeCancelListener.create(this, event));
        }
        upgradeDialog = builder.show();
    }

    public void onUpgradeConfirm(AppUpgradeEvent event, DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(event.upgradeInfo.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            error(e.getMessage());
        }
    }

    public void onUpgradeCancel(AppUpgradeEvent event, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (upgradePresenter == null) {
            upgradePresenter = new AppUpgradePresenter(this);
            initViewModel(upgradePresenter);
        }
        upgradePresenter.cancelUpgrade();
    }

    /**
     * Upgrade events for an activity that registers itself with the event bus.
     */
    public void onEventMainThread(AppUpgradeEvent event) {
        if (show) {
            showUpgradeDialog(event);
        }
    }

    /**
     * Receives upgrade events for an activity that does not register itself, while it is in front.
     */
    public static class UpgradeSubscriber {
        private final BaseActivity activity;

        UpgradeSubscriber(BaseActivity activity) {
            this.activity = activity;
        }

        public void onEventMainThread(AppUpgradeEvent event) {
            activity.showUpgradeDialog(event);
        }
    }
}
