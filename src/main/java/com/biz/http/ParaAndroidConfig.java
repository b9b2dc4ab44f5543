package com.biz.http;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.biz.http.application.HttpApplication;
import com.biz.http.sign.SignIgnore;
import com.biz.util.SharedPreferencesUtil;

import java.util.UUID;

/**
 * The device's public parameters. Signer sends every declared field that is not marked
 * @SignIgnore, so the class holds no other fields; Token is the signing secret and is never sent.
 */
public class ParaAndroidConfig {
    public String deviceId;

    @SignIgnore
    public String Token = "eshop-android-sign";

    private ParaAndroidConfig() {
        deviceId = SharedPreferencesUtil.get(HttpApplication.getAppContext(), "ParaAndroidConfig", "deviceId");
    }

    public static ParaAndroidConfig getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final ParaAndroidConfig instance = new ParaAndroidConfig();
    }

    /**
     * Takes the phone's device id where the phone-state permission gives it, else the Android id,
     * else a random id; the result is kept for later launches.
     */
    public void setDeviceId(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getDeviceId();
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
        }
        deviceId = id;
        SharedPreferencesUtil.set(context, "ParaAndroidConfig", "deviceId", id);
    }
}
