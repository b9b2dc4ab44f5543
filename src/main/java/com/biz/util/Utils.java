package com.biz.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.biz.http.application.HttpApplication;

import java.util.regex.Pattern;

/**
 * Small helpers: screen units, number parsing, distances, network state, clipboard and checks of
 * typed text.
 */
public class Utils {
    private static final String INVALID_TEXT_TIP = "不能输入特殊字符";
    private static final Pattern ZN_NUM_EN = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$");
    private static final Pattern ZN_NUM_EN_PUNCTUATION = Pattern.compile(
            "^[\\u4e00-\\u9fa5a-zA-Z0-9\\s\\p{Punct}\\u00b7\\u2014\\u2018\\u2019\\u201c\\u201d\\u2026\\u3000-\\u303f\\uff00-\\uffef]+$");
    private static final Pattern CHINESE_ENGLISH_CURVES = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z()\\uff08\\uff09]+$");
    private static final double EARTH_RADIUS = 6378137.0;

    public static int dip2px(float dp) {
        return dip2px(HttpApplication.getAppContext(), dp);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * A number's int value, or a text's parsed as a number; 0 when it is none.
     */
    public static Integer getInteger(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return (int) Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * A number's long value, or a text's parsed as a number; 0 when it is none.
     */
    public static Long getLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(String.valueOf(value).trim());
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    /**
     * Meters as text: under 1000 as "850m", else kilometers with one decimal, "1.2km".
     */
    public static String getDistance(int meters) {
        if (meters < 1000) {
            return meters + "m";
        }
        return String.format(java.util.Locale.US, "%.1fkm", meters / 1000f);
    }

    /**
     * The distance in meters between two points given as latitude and longitude in degrees.
     */
    public static double distanceBetween(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * True for the point (0, 0), which stands for no position.
     */
    public static boolean isZeroPoint(double lat, double lon) {
        return MathUtil.compareEquals(lat, 0) && MathUtil.compareEquals(lon, 0);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return DrawableHelper.drawableToBitmap(drawable);
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        return DrawableHelper.drawableToBitmap(drawable);
    }

    /**
     * True when the text holds an emoji or another symbol outside the basic plane.
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c)
                    || (c >= 0x2300 && c <= 0x23ff)
                    || (c >= 0x2600 && c <= 0x27bf)
                    || (c >= 0x2b00 && c <= 0x2bff)
                    || c == 0xfe0f || c == 0x200d) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only Chinese characters, letters and digits; otherwise a toast says so.
     */
    public static boolean checkStrZnNumEn(Context context, String text) {
        return check(context, text, ZN_NUM_EN, true);
    }

    /**
     * Chinese characters, letters, digits, spaces and punctuation; otherwise a toast says so.
     */
    public static boolean checkStrZnNumEnPunctuation(Context context, String text) {
        return check(context, text, ZN_NUM_EN_PUNCTUATION, true);
    }

    /**
     * As checkStrZnNumEnPunctuation, without the toast.
     */
    public static boolean checkStrZnNumEnPunctuationNoToast(Context context, String text) {
        return check(context, text, ZN_NUM_EN_PUNCTUATION, false);
    }

    /**
     * Only Chinese characters, letters and brackets (as in a company name).
     */
    public static boolean checkChineseAndEnglishAndCurves(String text) {
        return text != null && CHINESE_ENGLISH_CURVES.matcher(text).matches();
    }

    private static boolean check(Context context, String text, Pattern pattern, boolean toast) {
        boolean ok = text != null && pattern.matcher(text).matches();
        if (!ok && toast) {
            ToastUtils.showShort(context, INVALID_TEXT_TIP);
        }
        return ok;
    }
}
