/*
 * Each call opens the named preferences file in private mode and reads or writes one key; writes
 * use apply(), so they show in memory at once and reach disk later.
 */
package com.biz.util;

import android.content.Context;

/**
 * Reads and writes single values in a named SharedPreferences file.
 */
public class SharedPreferencesUtil {

    /**
     * The stored string, or "" when there is none.
     */
    public static String get(Context context, String fileName, String key) {
        // A missing key and a stored empty string both come back as "", so callers cannot tell
        // them apart.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void set(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String fileName, String key, boolean value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
