/*
 * Launch screen that starts the app. Each onStart asks for runtime permissions and shows a
 * three-page guide on first launch. Once permissions are settled on a later launch, it either goes
 * straight on or loads an ad with a skip countdown, then opens DrinkActivity and finishes. The
 * hand-over to the app is done by Runnables posted with delays on the views. onSkipClicked and
 * onStop remove every one of them, so only one path reaches enterApp. State shared between these
 * steps is the countdown, the ad-click flag, the permission result and the first-launch flag.
 */
package com.b2c1919.app.ui.launch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.AvgBean;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.home.MainActivity;
import com.b2c1919.app.ui.home.drink.DrinkActivity;
import com.b2c1919.app.util.ActivityStackManager;
import com.b2c1919.app.util.LoadImageUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.biz.http.ParaAndroidConfig;
import com.biz.util.Lists;
import com.biz.util.RxUtil;
import com.biz.util.SharedPreferencesUtil;
import com.biz.util.ToastUtils;
import com.biz.widget.CustomDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.stat.StatService;

import unnamed.LaunchInitRunnable;
import unnamed.LaunchDialogListener;
import unnamed.LaunchDialogCancelListener;
import unnamed.LaunchAdClickListener;
import unnamed.LaunchRunnable;
import unnamed.LaunchConsumer;
import unnamed.LaunchAvgConsumer;
import unnamed.LaunchBannerHolderCreator;
import unnamed.LaunchUpdateConsumer;
import unnamed.LaunchErrorConsumer;
import unnamed.LaunchCompleteAction;
import unnamed.LaunchStartRunnable;
import unnamed.BannerClickListener;
import unnamed.MainPresenter;

/**
 * 启动动画界面
 */

public class LaunchActivity extends BaseActivity {

    private ConvenientBanner banner;
    private TextView countdownText;
    private CustomDraweeView logoView;
    private CustomDraweeView adView;
    private RxPermissions permissionRequester;
    /**
     * Seconds left on the skip label; showAd resets it from the ad's stop time.
     */
    private int countdown = 4;
    /**
     * Set back to true at the start of each permission request and cleared by any denied result,
     * so it means every permission in the current request was granted.
     */
    private boolean permissionsGranted = true;
    /**
     * Compared with the request code in onRequestPermissionsResult.
     */
    private static final int permissionRequestCode = 1000;
    private boolean clickedAd = false;
    private MainPresenter adPresenter;
    private  static  String[] requiredPermissions =   {"android.permission.READ_EXTERNAL_STORAGE", //对存储空间进行读写
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_COARSE_LOCATION",  //获取位置
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_PHONE_STATE"
    };

    protected AlertDialog alertDialog;
    /**
     * Key in the "Config_file" preferences. It reads true by default and is set to false once the
     * last guide page is tapped.
     */
    public static final String firstLaunchKey = "isFirst";
    private boolean firstLaunch;

    static {
        // Lets AppCompat load vector drawables referenced from resources on older platform
        // versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // setFlags changes only the bits in its mask, so with FULLSCREEN as the mask this call
        // sets fullscreen. The window flags are set before super.onCreate builds the window
        // content.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        hideSystemUi();

        adPresenter = new MainPresenter(null);
        setContentView(2130968618);
        banner = (ConvenientBanner) findViewById(R.id.banner);
        logoView = (CustomDraweeView) findViewById(R.id.icon);
        adView = (CustomDraweeView) findViewById(R.id.iv_ad);
        countdownText = (TextView) findViewById(R.id.tv_skip);
        permissionRequester = new RxPermissions(this);
        firstLaunch = SharedPreferencesUtil.getBoolean(this, "Config_file", firstLaunchKey, true);
        adPresenter.initApp();
        // A skip tap reaches a consumer built from this activity.
        RxUtil.clickSlowNoEnable(countdownText).subscribe(LaunchConsumer.create(this));
    }

    public void onSkipClicked(Object view) throws Exception {
        countdownText.setEnabled(false);
        adView.setEnabled(false);
        // Each task is removed from the same view it was posted on, so none of them can start the
        // app a second time after skipping.
        logoView.removeCallbacks(enterAppTask);
        adView.removeCallbacks(enterAppTask);
        adView.removeCallbacks(delayedStartTask);
        countdownText.removeCallbacks(countdownTask);
        enterApp();
    }

    /**
     * When MainActivity is already in the activity stack, the app is entered after 1000 ms without
     * an ad. Otherwise a 2500 ms task is queued while the ad loads, and it stays queued unless
     * showAd cancels it.
     */
    private void scheduleLaunch() {
        banner.setVisibility(View.GONE);
        if (ActivityStackManager.isContain(MainActivity.class.getName())) {
            adView.postDelayed(enterAppTask, 1000);
        } else {
            adView.postDelayed(delayedStartTask, 2500);
            adPresenter.loadShowAvg(LaunchAvgConsumer.create(this));
        }
    }

    /**
     * Does nothing when there is no ad or its image URL is empty. Stop time is in milliseconds. A
     * negative value gives a delay of 0, and the label shows the whole seconds. For example, 3500
     * ms shows 3, countdownTask shows 2 and then 1, and the app opens at 3.5 s.
     */
    public void showAd(AvgBean avg)  throws Exception{

        if (null != avg && !TextUtils.isEmpty(avg.getImgUrl())) {
            countdownText.setVisibility(View.VISIBLE);
            LoadImageUtil.Builder().load(avg.getImgUrl()).defaultBack().build().displayImage(adView);
            adView.removeCallbacks(delayedStartTask);
            adView.setOnClickListener(LaunchAdClickListener.create(this,avg));
            adView.postDelayed(enterAppTask, avg.getStopTime() >= 0 ? avg.getStopTime() : 0);
            countdown = (int)(avg.getStopTime()/1000);
            countdownText.setText(getString(2131363312, String.valueOf(countdown)));
            countdownText.postDelayed(countdownTask, 1000);
        }

    }

    /**
     * Taps only act when the ad has a click URL. clickedAd stops enterAppIfNotClicked from opening
     * the app as well. The URL is put on this activity's intent and copied to the DrinkActivity
     * intent.
     */
    public void onAdClicked(AvgBean avg,View view) {
        if (!TextUtils.isEmpty(avg.getClickUrl())) {
            countdownText.setEnabled(false);
            adView.setEnabled(false);
            clickedAd = true;
            Intent toDrinkActivity = new Intent(getActivity(), DrinkActivity.class);
            toDrinkActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            String clickUrl = avg.getClickUrl();
            if (TextUtils.isEmpty(clickUrl)) {
                avg.setClickUrl("");
            }
            getIntent().setData(Uri.parse(clickUrl));
            if (getIntent().getData() != null) {
                toDrinkActivity.setData(getIntent().getData());
            }

            startActivity(toDrinkActivity);

            toDrinkActivity.setData(getIntent().getData());
            if (enterAppTask != null) {
                adView.removeCallbacks(enterAppTask);
            }
            finish();
        }
    }

    Runnable enterAppTask = LaunchInitRunnable.create(this);

    /**
     * Counts down once a second while the value stays above zero. For example, 2 shows 1 and posts
     * again, while 1 becomes 0 and stops without changing the label.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown > 0) {
                countdownText.setText(getString(2131363312, String.valueOf(countdown)));
                countdownText.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The pages are asset names that ImageHolderView loads. Looping is off, so the guide ends on
     * the third page.
     */
    private void showGuideBanner() {
        banner.setVisibility(View.VISIBLE);
        banner.setPages(LaunchBannerHolderCreator.create(this), Lists.newArrayList("guide_1.webp", "guide_2.webp", "guide_3.webp")).
                setPointViewVisible(true).
                setCanLoop(false);
    }

    /**
     * Guard used by the delayed start so that it does nothing after an ad tap has already launched
     * DrinkActivity.
     */
    public void enterAppIfNotClicked() {
        if (!clickedAd) {
            enterApp();
        }
    }

    /**
     * Builds one full-screen guide page per banner position.
     */
    public class ImageHolderView implements Holder {
        CustomDraweeView imageView;

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            loadImage(context, position, (String) data);
        }

        @Override
        public View createView(Context context) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            imageView = new CustomDraweeView(context);
            // Sized to the screen width in pixels and the full parent height, with FIT_XY
            // stretching the image to fill it.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setBackgroundResource(com.biz.http.R.color.white);
            imageView.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            return imageView;
        }

        public void loadImage(Context context, int position, String path) {
            LoadImageUtil.Builder().loadAssets(path).build().displayImage(imageView);
            // Position 2 is the last of the three guide pages, and only it gets a tap handler that
            // finishes the guide.
            if (position == 2) {
                imageView.setOnClickListener(BannerClickListener.create(this));
            }
        }

        public void onGuideFinished(View v) {
            enterApp();
            // The flag is cleared only here, so a user who leaves before tapping the last page
            // sees the guide again on the next launch.
            SharedPreferencesUtil.setBoolean(v.getContext(), "Config_file", firstLaunchKey, false);
        }
    }

    private void enterApp() {
        // A deep link with a non-empty path opens DrinkActivity at that URL; any other intent
        // opens it for coupons.
        if (getIntent() != null && getIntent().getData() != null && !TextUtils.isEmpty(getIntent().getData().getPath())) {
            DrinkActivity.startDrinkActivityByUrl(this,getIntent().getData().toString());
        } else {
            DrinkActivity.startDrinkActivityForCoupon(this, true);
        }
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so permissions are checked again when returning from the settings
        // screen.
        requestPermissions();
        if (firstLaunch) {
            showGuideBanner();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending tasks are removed so that a stopped launch screen does not start the app in the
        // background.
        adPresenter.onDestroy();
        logoView.removeCallbacks(enterAppTask);
        adView.removeCallbacks(enterAppTask);
        adView.removeCallbacks(delayedStartTask);
        countdownText.removeCallbacks(countdownTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adPresenter.onDestroy();
    }

    private void requestPermissions() {
        // While the error dialog is up, the user must act on it first.
        if (alertDialog != null && alertDialog.isShowing()) {
            // 如果弹框显示，那么不用做任何事情了
            return;
        }
        // The request runs on API levels above LOLLIPOP. The result of each permission goes to
        // onPermissionResult, and onPermissionsReady runs when all results are in. Below that
        // level nothing is requested: a first launch posts a start task after 500 ms, and later
        // launches schedule the start at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            permissionsGranted = true;
            permissionRequester.requestEach("android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION")
                    .subscribe(LaunchUpdateConsumer.create(this),LaunchErrorConsumer.create(this),LaunchCompleteAction.create(this));
        } else {
            if(firstLaunch){
                getWindow().getDecorView().postDelayed(LaunchStartRunnable.create(this),500);}else {

                scheduleLaunch();
            }

        }
    }

    public void onPermissionResult(Permission updateInfo) throws Exception{
        String name = updateInfo.name;
        boolean granted = updateInfo.granted;
        boolean shouldShow = updateInfo.shouldShowRationale;
        if (!granted) {
            // The flag is set before the dialog check, so a denial still counts even when its own
            // dialog is skipped.
            permissionsGranted = granted;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }

        boolean showError = false;

        if ("android.permission.READ_EXTERNAL_STORAGE".equals(name)
                || "android.permission.WRITE_EXTERNAL_STORAGE".equals(name)) {
            if (!granted) {
                showError = true;
                showErrorDialog(getString(com.biz.http.R.string.text_error_permission_phone_storage));
            }

        } else if ("android.permission.READ_PHONE_STATE".equals(name)) {
            if (!granted) {
                showError = true;
                showErrorDialog(getString(com.biz.http.R.string.text_error_permission_phone_state));

            }
        } else if ("android.permission.ACCESS_COARSE_LOCATION".equals(name) || "android.permission.ACCESS_FINE_LOCATION".equals(name)) {
            if (!granted) {
                showError = true;
                showErrorDialog(getString(com.biz.http.R.string.text_error_permission_location));
            }
        }

        // The device id is filled in only when this result showed no error and no id is set yet.
        if (!showError && TextUtils.isEmpty(ParaAndroidConfig.getInstance().deviceId)) {
            ParaAndroidConfig.getInstance().setDeviceId(this);
        }
    }

    public void onPermissionError(Throwable throwable)throws Exception {
        showErrorDialog("获取权限失败");
    }

    public void onPermissionsReady() throws Exception {
        // A first launch waits for the guide instead, and any denied permission leaves the error
        // dialog as the only way forward.
        if (permissionsGranted && !firstLaunch) {
            scheduleLaunch();
        }
    }

    private Runnable delayedStartTask = LaunchRunnable.create(this);


    public void initDeviceId() {
        ParaAndroidConfig.getInstance().setDeviceId(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            if (!allGranted(grantResults)) {
                ToastUtils.showLong(getActivity(), getString(com.biz.http.R.string.text_error_permission));
            }
        }
        // The start task is posted whatever the outcome, so the launch goes on even after a
        // denial.
        logoView.post(enterAppTask);
    }

    /**
     * An empty array gives false. For example, {GRANTED, GRANTED} gives true, and {GRANTED,
     * DENIED} returns false at the second entry.
     */
    public static boolean allGranted(int[] grantResults) {
        boolean verified = false;
        if (grantResults.length >= 1) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return verified;
                }
            }
            verified = true;
        }
        return verified;
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        StatService.onResume(this);
    }

    private void hideSystemUi() {
        // From KITKAT, immersive mode hides both system bars; before that, only the navigation bar
        // is hidden.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN :
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    void showErrorDialog(String message) {
        // Any dialog already showing is closed so that only one is on screen. The new one cannot
        // be cancelled, so the user must press one of its two buttons.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(2131362479);
        builder.setMessage(message);
        builder.setPositiveButton(2131362883, LaunchDialogListener.create(this));
        builder.setNegativeButton(2131362372, LaunchDialogCancelListener.create(this));
        builder.setCancelable(false);
        alertDialog = builder.show();
    }

    public void onOpenSettingsClicked(DialogInterface dialog,int which) {
        // Opens the system's application settings in a new task and closes the launch screen, so
        // the next start runs the permission check again.
        Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        dialog.dismiss();
        finish();
    }

    public void onExitClicked(DialogInterface dialog,int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Lets code outside this class reach the private enterApp.
     */
    public static void enterAppFrom(LaunchActivity launchActivity) {
        launchActivity.enterApp();
    }
}
