/*
 * Adds view lookup and display helpers to the com.chad.library BaseViewHolder. getView searches
 * itemView on every call, and the text, size and visibility helpers build on it, doing nothing for
 * views that are not found. The text helpers join any number of CharSequence parts and make the
 * TextView visible. The static inflateLayout helpers create row views sized by the container
 * without attaching them.
 */
package com.b2c1919.app.ui.holder;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.util.DrawableHelper;

public class BaseQuickViewHolder extends com.chad.library.adapter.base.BaseViewHolder {
    public BaseQuickViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * There is no cache, so each call searches itemView again. An absent id returns null, and a
     * view whose type differs from the caller's T throws ClassCastException at the assignment, not
     * here.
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
     * Because attachToRoot is false, the view gets the container's layout params but the caller,
     * such as an adapter, must add it.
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

    public String getStringWithSuffix(@StringRes int id, String suffix) {
        Resources resources = itemView.getContext().getResources();

        return resources.getString(id) + suffix;
    }

    public String getStringById(@StringRes int id) {
        Resources resources = itemView.getContext().getResources();

        return resources.getString(id);
    }

    public void setDrawableEnd(TextView textView, @DrawableRes int resourceId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getScaledDrawable(resourceId), null);
    }

    /**
     * An empty join, including a call with no parts, clears the text. In every case a non-null
     * view ends up VISIBLE, so a view hidden for an earlier row shows again.
     */
    public void setTextOrEmpty(TextView textView, CharSequence... text) {
        if (textView != null) {
            final CharSequence textString = joinSequences(text);

            if (TextUtils.isEmpty(textString)) {
                textView.setText("");
            } else {
                textView.setText(textString);
            }

            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A missing view makes this a no-op, because setTextOrEmpty ignores a null TextView.
     */
    public void setTextById(@IdRes int textViewId, CharSequence... text) {
        final TextView textView = getView(textViewId);

        setTextOrEmpty(textView, text);
    }

    // Concatenates the sequences; the delimiter is empty, so nothing is trimmed.
    private CharSequence joinSequences(CharSequence... seq) {
        StringBuilder b = new StringBuilder();
        CharSequence delimiter = "";
        boolean hasDelimiter = false;

        // A null or empty array returns an empty builder, which setTextOrEmpty treats as empty.
        if (seq != null && seq.length != 0) {
            for (CharSequence tmp : seq) {
                // StringBuilder appends a null element as the text "null", so the parts ("Qty: ",
                // null) give "Qty: null".
                b.append(tmp);
                b.append(delimiter);

                hasDelimiter = true;
            }

            if (hasDelimiter && delimiter.length() > 0) {
                b = new StringBuilder(b.substring(0, b.length() - delimiter.length()));
            }
        }

        return b;
    }

    /**
     * The view must already have layout params, usually given by its parent; requestLayout applies
     * the new size on the next layout pass.
     */
    public void setViewSize(@IdRes int viewId, int width, int height) {
        final View view = getView(viewId);
        if (view != null) {
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.requestLayout();
        }
    }

    /**
     * Static form that searches the given view tree instead of itemView.
     */
    public static void setViewSize(View view, @IdRes int viewId, int width, int height) {
        final View imageView = view.findViewById(viewId);
        if (imageView != null) {

            final ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = width;
            params.height = height;
            imageView.requestLayout();
        }
    }

    public void setViewVisibility(@IdRes int viewId, int visibility) {
        final View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
