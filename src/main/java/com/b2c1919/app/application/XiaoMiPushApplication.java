/*
 * Adds Xiaomi push support on top of HttpApplication: on MIUI devices onCreate calls registerPush,
 * which registers with MiPushClient in the main process and routes the Xiaomi SDK log to LogUtil.
 * setAliasForDevice rebinds the device's aliases, and isMiuiDevice and isMainProcess are the
 * checks subclasses use to pick their push path. The public aliasSet flag is declared here for
 * subclasses; nothing in this class changes it.
 */
package com.b2c1919.app.application;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.b2c1919.app.R;
import com.biz.http.application.HttpApplication;
import com.biz.http.push.xiaomi.MIUIUtils;
import com.biz.util.LogUtil;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class XiaoMiPushApplication extends HttpApplication {
    public static final String tag = "MiuiuPushApplication";
    public boolean aliasSet = false;

    private String getAppId() {
        return getString(R.string.XIAOMI_APP_ID);
    }

    private String getAppKey() {
        return getString(R.string.XIAOMI_APP_KEY);
    }

    /**
     * 用于注册推送
     */
    public void registerPush() {
        LogUtil.print("----xiaomi----");
        if (isMainProcess()) {
            LogUtil.print("----xiaomi registerPush----");
            // The credentials come from the XIAOMI_APP_ID and XIAOMI_APP_KEY string resources.
            MiPushClient.registerPush(this, getAppId(), getAppKey());
        } else {
            LogUtil.print("----xiaomi not registerPush----");
        }
        // The logger is installed in every process, registered or not; tags are ignored and
        // messages go to LogUtil.
        Logger.setLogger(this, new LoggerInterface() {
            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                LogUtil.print("content--" + content + "--Throwable---" + t);
            }

            @Override
            public void log(String content) {
                LogUtil.print("content--" + content);
            }
        });
    }

    /**
     * 用于小米推送平台使用别名绑定唯一的一个设备
     *
     * @param setForDeviceID 设备别名
     */
    public void setAliasForDevice(String setForDeviceID) {
        // Sets "5.0.0" as an alias, then unsets every listed alias that differs from the given ID,
        // then sets the ID itself; a null or empty list skips the removal.
        MiPushClient.setAlias(this, "5.0.0", null);
        List<String> alias = MiPushClient.getAllAlias(this);
        if (alias != null && alias.size() > 0) {
            for (String s : alias) {
                if(!setForDeviceID.equals(s)) {
                    MiPushClient.unsetAlias(this, s, null);
                }
            }
        }
        MiPushClient.setAlias(this, setForDeviceID, null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.print("----onCreate----");
        // registerPush is overridable, so in PushApplication this call goes through its override
        // first.
        if (isMiuiDevice()) {
            registerPush();
        }
    }

    public boolean isMiuiDevice() {
        return MIUIUtils.isMIUI();
    }

    public boolean isMainProcess() {
        // True only when a running process entry has this pid and a name equal to the package
        // name, so a process named with a suffix such as ":push" gets false.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
