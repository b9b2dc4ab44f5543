package com.biz.util;

import android.util.Log;

import com.biz.http.HttpConfig;

/**
 * Debug log of the framework; prints only while HttpConfig.setLog(true) is in force.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void print(Object message) {
        if (HttpConfig.isLog()) {
            Log.d(TAG, String.valueOf(message));
        }
    }
}
