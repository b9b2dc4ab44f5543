/*
 * Base holder for the app's list rows, extending the com.chad.library BaseViewHolder with uncached
 * typed view lookup, inflation and display helpers. Subclasses find their views in the constructor
 * or in field initializers, which run after super(itemView) has set itemView.
 */
package com.b2c1919.app.ui.holder;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.util.DrawableHelper;

public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Same lookup as BaseQuickViewHolder.getView: null for an absent id, and ClassCastException at the
     * assignment for a wrong type.
     */
    @Override
    public <T extends View> T getView(int viewId) {
        View view = itemView.findViewById(viewId);
        return (T) (view == null ? null : view);
    }

    public <T extends View> T findView(@IdRes int viewId) {
        return (T) getView(viewId);
    }

    /**
     * For views that only some row layouts have: null where the layout lacks the id.
     */
    public <T extends View> T findOptionalView(@IdRes int viewId) {
        return (T) getView(viewId);
    }

    /**
     * Binds the row to its item; a holder that shows an item overrides it.
     */
    public void bind(Object object) {
    }

    /**
     * attachToRoot is false, so the row gets the container's layout params, but the caller, such
     * as the adapter, must add it.
     */
    public static View inflateLayout(ViewGroup container, @LayoutRes int layoutId) {
        return LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
    }

    public static View inflateLayout(@LayoutRes int layoutId, ViewGroup container) {
        return LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
    }

    /**
     * Setting the bounds to the drawable's minimum width and height gives it a size before it is
     * drawn.
     */
    public Drawable getScaledDrawable(@DrawableRes int drawable) {
        Drawable d = DrawableHelper.getDrawable(itemView.getContext(), drawable);

        final int minimumWidth = d.getMinimumWidth();
        final int minimumHeight = d.getMinimumHeight();

        d.setBounds(0, 0, minimumWidth, minimumHeight);
        return d;
    }

    public int getColorById(@ColorRes int color) {
        Resources resources = itemView.getContext().getResources();

        return resources.getColor(color);
    }

    /**
     * The drawable is placed on the right side, and any left, top and bottom compound drawables
     * are cleared.
     */
    public void setDrawableEnd(TextView textView, @DrawableRes int resourceId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getScaledDrawable(resourceId), null);
    }

    /**
     * Unlike BaseQuickViewHolder's version, this takes a single String and never changes
     * visibility. A null or "" text clears the view, and a null view is ignored.
     */
    public void setTextOrEmpty(TextView textView, String text) {
        if (textView != null) {
            if (TextUtils.isEmpty(text)) {
                textView.setText("");
            } else {
                textView.setText(text);
            }
        }
    }

}
