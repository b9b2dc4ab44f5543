/*
 * Builds settings rows from several layouts through static factories. Each factory inflates the
 * row unattached or through inflateLayout, fills title and value, and adds the view to parent
 * once. bindItem and bindTextItem rebind an existing row in place and return the holder for
 * chaining. One holder class serves every layout, so all three view lookups run whatever layout
 * was inflated.
 */
package com.b2c1919.app.ui.holder;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import com.b2c1919.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.util.DrawableHelper;
import com.biz.util.Utils;

public class SettingsViewHolder extends BaseViewHolder {
    public TextView titleText;
    public TextView valueText;
    public ViewGroup container;

    public SettingsViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) findView(R.id.title);
        valueText = (TextView) findView(com.biz.http.R.id.text);
        container = (ViewGroup) getView(2131820873);
    }

    /**
     * Inflating with attachToRoot false returns the row itself, so it can be configured before
     * addView; passing true would return parent instead.
     */
    public static SettingsViewHolder inflateWithTitle(LayoutInflater inflater, ViewGroup parent, @StringRes int resId) {
        View view = inflater.inflate(2130968918, parent, false);
        SettingsViewHolder holder = new SettingsViewHolder(view);
        holder.titleText.setText(resId);
        parent.addView(view);
        return holder;
    }

    /**
     * Uses the same layout as inflateWithTitle but sets no text.
     */
    public static SettingsViewHolder inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2130968918, parent, false);
        SettingsViewHolder holder = new SettingsViewHolder(view);
        parent.addView(view);
        return holder;
    }

    /**
     * Uses a different layout and puts the click listener on the whole row.
     */
    public static SettingsViewHolder inflateWithValue(LayoutInflater inflater, ViewGroup parent, @StringRes int
            resTitle, String value, View.OnClickListener listener) {
        View view = inflater.inflate(2130968892, parent, false);
        SettingsViewHolder holder = new SettingsViewHolder(view);
        holder.titleText.setText(resTitle);
        holder.valueText.setText(value);
        view.setOnClickListener(listener);
        parent.addView(view);
        return holder;
    }

    /**
     * The title is a plain String, and an icon goes left of the title only when drawableId is
     * positive, so 0 means no icon.
     */
    public static SettingsViewHolder createWithIcon(ViewGroup parent, String title, CharSequence value, @DrawableRes int drawableId) {
        View view = inflateLayout(2130968935, parent);
        SettingsViewHolder holder = new SettingsViewHolder(view);
        holder.titleText.setText(title);
        holder.valueText.setText(value);
        // setPadding replaces all four paddings, so this 30dp left inset also clears any top,
        // right or bottom padding from the layout.
        holder.valueText.setPadding(Utils.dip2px(30), 0, 0, 0);
        if (drawableId > 0)
            holder.titleText.setCompoundDrawables(DrawableHelper.getDrawableWithBounds(holder.titleText.getContext(), drawableId), null, null, null);
        parent.addView(view);
        return holder;
    }

    /**
     * Matches createWithIcon except for a 24dp value inset and a transparent background on the
     * title's parent view.
     */
    public static SettingsViewHolder createIndented(ViewGroup parent, String title, CharSequence value, @DrawableRes int drawableId) {
        View view = inflateLayout(2130968935, parent);
        SettingsViewHolder holder = new SettingsViewHolder(view);
        holder.titleText.setText(title);
        holder.valueText.setText(value);
        holder.valueText.setPadding(Utils.dip2px(24), 0, 0, 0);
        ((View) holder.titleText.getParent()).setBackgroundResource(android.R.color.transparent);
        if (drawableId > 0)
            holder.titleText.setCompoundDrawables(DrawableHelper.getDrawableWithBounds(holder.titleText.getContext(), drawableId), null, null, null);
        parent.addView(view);
        return holder;
    }

    /**
     * Puts the given string into titleText on another layout, with the listener on the whole row.
     */
    public static SettingsViewHolder inflateWithClick(LayoutInflater inflater, ViewGroup parent, String value, View.OnClickListener listener) {
        View view = inflater.inflate(2130968914, parent, false);
        SettingsViewHolder holder = new SettingsViewHolder(view);
        holder.titleText.setText(value);
        view.setOnClickListener(listener);
        parent.addView(view);
        return holder;
    }

    /**
     * drawableId picks valueText's right-hand drawable. A positive id loads that resource, -1
     * loads a fixed resource, and 0 or any other negative value leaves the current drawables
     * untouched. For example, bindItem(r, "v", -1, l) shows the fixed drawable.
     */
    public SettingsViewHolder bindItem(@StringRes int resTitle, String value, @DrawableRes int drawableId, View.OnClickListener listener) {
        titleText.setText(resTitle);
        valueText.setText(value);
        if (drawableId > 0) {
            valueText.setCompoundDrawables(null, null, DrawableHelper.getDrawableWithBounds(valueText.getContext(), drawableId), null);
        }
        if (drawableId == -1) {
            valueText.setCompoundDrawables(null, null, DrawableHelper.getDrawableWithBounds(valueText.getContext(), 2130837715), null);
        }
        itemView.setOnClickListener(listener);
        return this;
    }

    /**
     * Same as bindItem, except the title is passed as a String rather than a string resource id.
     */
    public SettingsViewHolder bindTextItem(String resTitle, String value, @DrawableRes int drawableId, View.OnClickListener listener) {
        titleText.setText(resTitle);
        valueText.setText(value);
        if (drawableId > 0) {
            valueText.setCompoundDrawables(null, null, DrawableHelper.getDrawableWithBounds(valueText.getContext(), drawableId), null);
        }
        if (drawableId == -1) {
            valueText.setCompoundDrawables(null, null, DrawableHelper.getDrawableWithBounds(valueText.getContext(), 2130837715), null);
        }
        itemView.setOnClickListener(listener);
        return this;
    }
}
