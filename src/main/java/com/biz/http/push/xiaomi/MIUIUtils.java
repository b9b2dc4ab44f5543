/*
 * Reads three system properties through reflection on android.os.SystemProperties and reports MIUI
 * when any of them is non-empty.
 */
package com.biz.http.push.xiaomi;

import java.lang.reflect.Method;

/**
 * Tells a MIUI (Xiaomi) system from others by the system properties that only MIUI sets.
 */
public class MIUIUtils {
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    public static boolean isMIUI() {
        // Stops at the first non-empty property.
        return !isEmpty(getSystemProperty(KEY_MIUI_VERSION_CODE))
                || !isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME))
                || !isEmpty(getSystemProperty(KEY_MIUI_INTERNAL_STORAGE));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
