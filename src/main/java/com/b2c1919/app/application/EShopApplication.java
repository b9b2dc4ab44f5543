/*
 * Sets up the application process: MultiDex before anything else, library and analytics setup in
 * onCreate, a lazily built location helper, a quick-login launcher, and a font-scale lock.
 * onCreate prepares local helpers, calls super.onCreate() to run the push setup of PushApplication
 * and XiaoMiPushApplication, then starts the remaining SDKs. RongIM starts in the main process and
 * in the "io.rong.push" process, while the Baidu map SDK and StatService start only in the main
 * process. onConfigurationChanged and getResources share one font-scale reset.
 */
package com.b2c1919.app.application;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;
import android.support.multidex.MultiDex;

import com.b2c1919.app.R;
import com.b2c1919.app.im.entity.EliteMessage;
import com.b2c1919.app.im.logic.EliteExtensionModule;
import com.b2c1919.app.im.logic.EliteReceiveMessageListener;
import com.b2c1919.app.im.logic.EliteUserInfoProvider;
import com.b2c1919.app.model.db.DatabaseLoader;
import com.b2c1919.app.ui.home.MainActivity;
import com.b2c1919.app.ui.login.QuickLoginActivity;
import com.b2c1919.app.ui.map.LocationHelper;
import com.baidu.mapapi.SDKInitializer;
import com.bilibili.boxing.BoxingMediaLoader;
import com.biz.http.HttpConfig;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.tendcloud.tenddata.TCAgent;
import com.zxy.tiny.Tiny;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

import java.util.List;

import unnamed.ActivityLifecycleTracker;
import unnamed.ContextHolder;

public class EShopApplication extends PushApplication {
    private LocationHelper locationHelper;

    /**
     * Builds the helper on the first call and returns that same instance afterwards; nothing here
     * clears it.
     */
    public LocationHelper getLocationHelper() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper(this);
        }
        return locationHelper;
    }

    @Override
    public void onCreate() {
        // These five steps run before super.onCreate(), so they are already in place when the
        // superclass push setup executes.
        Tiny.getInstance().init(this);
        ContextHolder.init(this);
        DatabaseLoader.init(this);
        HttpConfig.setLog(false);
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        super.onCreate();
        BoxingFrescoLoader loader = new BoxingFrescoLoader(this);
        BoxingMediaLoader.getInstance().init(loader);


        TCAgent.init(this);
        // Turns off uncaught-exception reporting in TCAgent, matching
        // setAutoExceptionCaught(false) in configureStatistics.
        TCAgent.setReportUncaughtExceptions(false);

        // Bugly 崩溃上报与升级初始化
        initBugly();

        // 融云初始化
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext())) || "io.rong.push".equals(getCurProcessName(getApplicationContext()))) {
            // Reached in the main process, whose name equals the package name, or in the
            // "io.rong.push" process.
            RongIM.init(this);
            RongIM.setOnReceiveMessageListener(new EliteReceiveMessageListener());
            RongIM.registerMessageType(EliteMessage.class);
            RongIM.setUserInfoProvider(new EliteUserInfoProvider(), true);

            // 替换默认的+号右侧插件
            List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
            // Every module already registered is removed so EliteExtensionModule is the only one
            // left after this block; a null list skips the removal.
            if (moduleList != null) {
                for (IExtensionModule module : moduleList) {
                    RongExtensionManager.getInstance().unregisterExtensionModule(module);
                }
            }
            RongExtensionManager.getInstance().registerExtensionModule(new EliteExtensionModule());
        }
        // 百度SDK
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
            SDKInitializer.initialize(this);

            // 分析
            StatService.setContext(this);
            // Passing false takes the non-debug branch: debug off, no automatic exception capture,
            // and a send period of 10 minutes.
            configureStatistics(false);
            StatService.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so that classes in secondary dex files can load on devices without
        // native multidex support.
        MultiDex.install(base);
    }

    public void openQuickLogin(String key) {
        // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required; with
        // CLEAR_TASK the existing task is emptied and the login screen becomes its only activity.
        // "KEY_BOOLEAN" is always true.
        Intent intent = new Intent(EShopApplication.this.getAppContext(), QuickLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("KEY_VALUE", key);
        intent.putExtra("KEY_BOOLEAN", true);

        startActivity(intent);
    }

    /**
     * Configures statistics reporting; outside debug mode reports are sent periodically.
     */
    private void configureStatistics(boolean isDebugMode) {
        if (isDebugMode) {
            StatConfig.setDebugEnable(true);
        } else {
            StatConfig.setDebugEnable(false);
            StatConfig.setAutoExceptionCaught(false);
            StatConfig.setStatSendStrategy(StatReportStrategy.PERIOD);
            StatConfig.setSendPeriodMinutes(10);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calls getResources() only for its side effect, before super, so a non-default fontScale
        // is put back to 1; the return value is ignored.
        if (newConfig.fontScale != 1) {
            //还原因通知导致字体大小变化而改变字体大小
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Each lookup checks fontScale; a system setting of 1.3, for example, is replaced through
        // a default Configuration whose fontScale is 1, so text sizes ignore the system font size.
        Resources res = super.getResources();
        //禁止App字体大小跟随系统字体大小调节
        if (res.getConfiguration().fontScale != 1) {
            Configuration config = new Configuration();
            config.setToDefaults(); //设置默认fontScale = 1
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    private void initBugly() {
        CrashReport.initCrashReport(getApplicationContext(), getString(R.string.bugly_app_id), false);
        Bugly.init(getApplicationContext(), getString(R.string.bugly_app_id), false);
        CrashReport.setIsDevelopmentDevice(getApplicationContext(), false);
        // initDelay is 2 * 1000 = 2000; automatic init and upgrade checks are off, MainActivity is
        // the one class in canShowUpgradeActs, and the storage directory is the public Downloads
        // folder.
        Beta.initDelay = 2 * 1000;
        Beta.autoInit = false;
        Beta.autoCheckUpgrade = false;
        Beta.largeIconId = R.mipmap.ic_launcher;
        Beta.smallIconId = R.mipmap.ic_launcher;
        Beta.defaultBannerId = R.mipmap.ic_launcher;
        Beta.showInterruptedStrategy = false;
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.canShowUpgradeActs.add(MainActivity.class);

        Beta.init(getApplicationContext(), true);
    }
}
