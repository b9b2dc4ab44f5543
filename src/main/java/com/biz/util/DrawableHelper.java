package com.biz.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.biz.http.application.HttpApplication;

/**
 * Drawables from resources and simple shapes built in code. Sizes are in dp; colours named
 * "...Res" are colour resource ids.
 */
public class DrawableHelper {
    public static final boolean LOLLIPOP_GE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * The drawable with its bounds set to its intrinsic size, as setCompoundDrawables needs.
     */
    public static Drawable getDrawableWithBounds(Context context, int resId) {
        Drawable drawable = getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * A filled rectangle of the colour value color with corners of radius dp.
     */
    public static GradientDrawable createShapeDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(Utils.dip2px(radius));
        return drawable;
    }

    /**
     * A rectangle filled with fillColorRes and outlined 1 dp wide in strokeColorRes, with corners
     * of radius dp.
     */
    public static GradientDrawable createShapeStrokeDrawable(int fillColorRes, int strokeColorRes, int radius) {
        return createShapeStrokeDrawable(fillColorRes, strokeColorRes, 1, radius);
    }

    /**
     * A rectangle filled with fillColorRes and outlined strokeWidth dp wide in strokeColorRes, with
     * corners of radius dp.
     */
    public static GradientDrawable createShapeStrokeDrawable(int fillColorRes, int strokeColorRes, int strokeWidth, int radius) {
        Context context = HttpApplication.getAppContext();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(ContextCompat.getColor(context, fillColorRes));
        drawable.setStroke(Utils.dip2px(strokeWidth), ContextCompat.getColor(context, strokeColorRes));
        drawable.setCornerRadius(Utils.dip2px(radius));
        return drawable;
    }

    /**
     * normal, and pressed while pressed, selected or checked.
     */
    public static StateListDrawable newSelector(Context context, Drawable normal, Drawable pressed) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]{android.R.attr.state_selected}, pressed);
        selector.addState(new int[]{android.R.attr.state_checked}, pressed);
        selector.addState(new int[]{}, normal);
        return selector;
    }

    /**
     * Text colours: selectedColorRes while pressed, selected or checked, else normalColorRes.
     */
    public static ColorStateList newColorStateList(int normalColorRes, int selectedColorRes) {
        Context context = HttpApplication.getAppContext();
        int normal = ContextCompat.getColor(context, normalColorRes);
        int selected = ContextCompat.getColor(context, selectedColorRes);
        int[][] states = new int[][]{
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {android.R.attr.state_checked},
                {}
        };
        return new ColorStateList(states, new int[]{selected, selected, selected, normal});
    }

    /**
     * The drawable drawn into a bitmap of its intrinsic size (1 x 1 when it has none).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
