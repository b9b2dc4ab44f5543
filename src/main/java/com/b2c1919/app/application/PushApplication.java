/*
 * Chooses the push service per device: on MIUI it defers to the Xiaomi logic in
 * XiaoMiPushApplication, elsewhere it initializes JPush and binds the device under an alias passed
 * through MD5.toMD5 plus one tag. Its registerPush and setAliasForDevice override the superclass
 * methods, so the superclass onCreate's registerPush call on MIUI already dispatches here. JPush
 * results reach two TagAliasCallback objects; a 6002 timeout while online posts to the Handler,
 * which retries 60 seconds later through the same callbacks. The inherited aliasSet flag, set only
 * on a JPush alias success, turns later registerPush and setAliasForDevice calls into no-ops.
 */
package com.b2c1919.app.application;

import android.app.Notification;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.b2c1919.app.R;
import com.b2c1919.app.push.jpush.ExampleUtil;
import com.biz.http.ParaAndroidConfig;
import com.biz.util.LogUtil;
import com.biz.util.MD5;
import com.biz.util.Utils;

import java.util.LinkedHashSet;
import java.util.Set;

public class PushApplication extends XiaoMiPushApplication{

    @Override
    public void onCreate() {
        // XiaoMiPushApplication.onCreate runs first and, on MIUI, calls registerPush, which lands
        // in the override below.
        super.onCreate();

        // 极光推送初始化
        if(!isMiuiDevice()) {
            // JPush init and the notification builder happen only in the main process, but the
            // alias is set from every process on both branches.
            if(isMainProcess()) {
                JPushInterface.setDebugMode(false);
                JPushInterface.init(getApplicationContext());
                // 设置通知图标
                BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
                if (23 <= Utils.getSdkVersion()) {
                    builder.statusBarDrawable = R.mipmap.ic_launcher;
                } else {
                    builder.statusBarDrawable = R.mipmap.ic_launcher;
                }

                // Tapped notifications are dismissed, and of the system defaults only sound is
                // applied.
                builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
                builder.notificationDefaults = Notification.DEFAULT_SOUND;  //设置为铃声
                JPushInterface.setDefaultPushNotificationBuilder(builder);
            }
            // The raw deviceId is passed here; hashing happens inside setAliasForDevice.
            setAliasForDevice(ParaAndroidConfig.getInstance().deviceId);
        } else {
            setAliasForDevice(ParaAndroidConfig.getInstance().deviceId);
        }

    }

    //设置别名的回执
    private static final int setAliasMsg = 1001;
    //设置标签的刷新
    private static final int setTagsMsg = 1002;

    /**
     * Receives results of tag retries sent from the Handler; unlike aliasCallback it never sets
     * aliasSet.
     */
    private final TagAliasCallback tagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    LogUtil.print("Set tag and alias success");
                    break;
                // On 6002 with a network, a retry is queued 1000 * 60 = 60000 ms later: an alias
                // retry when tags are null or empty, otherwise a tags retry; when offline nothing
                // is queued.
                case 6002:
                    LogUtil.print("Failed to set alias and tags due to timeout. Try again after 60s.");
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        if (tags == null || tags.size() == 0) {
                            handler.sendMessageDelayed(
                                    handler.obtainMessage(setAliasMsg, alias), 1000 * 60);
                        } else {
                            handler.sendMessageDelayed(
                                    handler.obtainMessage(setTagsMsg, tags), 1000 * 60);
                        }
                    } else {
                        LogUtil.print("No network");
                    }
                    break;

                default:
                    LogUtil.print("Failed with errorCode = " + code);
            }
        }

    };

    /**
     * Runs the delayed retries; each reports back to the callback of its kind, so another 6002
     * while online queues a further retry 60 s later, and no retry count is kept.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case setAliasMsg:
                    LogUtil.print("Set alias in handler.");
                    // Tags are sent as null here, so the "5.0.0" tag from setAliasForDevice is not
                    // part of an alias retry.
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            aliasCallback);
                    break;

                // msg.obj is the tag Set that tagsCallback queued; the alias is null on this path.
                case setTagsMsg:
                    LogUtil.print("Set tags in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            null, (Set<String>) msg.obj,
                            tagsCallback);
                    break;
                default:
                    LogUtil.print("Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Receives results of every JPush alias request; only its success case sets aliasSet, which
     * stops further registration attempts.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    LogUtil.print("Set tag and alias success");
                    aliasSet = true;
                    break;
                case 6002:
                    LogUtil.print("Failed to set alias and tags due to timeout. Try again after 60s.");
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        // A timeout while online retries only the alias after 60000 ms through the
                        // Handler.
                        handler.sendMessageDelayed(
                                handler.obtainMessage(setAliasMsg, alias), 1000 * 60);
                    } else {
                        LogUtil.print("No network");
                    }
                    break;
                default:
                    LogUtil.print("Failed with errorCode = " + code);
            }
        }

    };

    @Override
    public void registerPush() {
        // Does nothing after a JPush alias success; otherwise MIUI takes the Xiaomi registration
        // and other devices init JPush and set the alias.
        if (!aliasSet) {
            if (isMiuiDevice()) {
                super.registerPush();
            } else {
                // Unlike onCreate, this path initializes JPush without a main-process check.
                JPushInterface.setDebugMode(false);
                JPushInterface.init(getApplicationContext());
                setAliasForDevice(ParaAndroidConfig.getInstance().deviceId);
            }
        }
    }

    @Override
    public void setAliasForDevice(String setForDeviceID) {
        if(!aliasSet) {
            // The raw ID is replaced by the MD5.toMD5 result, and that value is what either branch
            // binds as the alias.
            setForDeviceID = MD5.toMD5(setForDeviceID);
            LogUtil.print("D_ID:" +setForDeviceID);
            LogUtil.print("D_ID:" +isMiuiDevice());
            if (isMiuiDevice()) {
                super.setAliasForDevice(setForDeviceID);
            } else {
                //极光推送设置alias
                Set<String> set = new LinkedHashSet<String>();
                // The JPush request carries the alias together with the single tag "5.0.0".
                set.add("5.0.0");
                JPushInterface.setAliasAndTags(getApplicationContext(), setForDeviceID, set, aliasCallback);
            }
        }
    }
}
