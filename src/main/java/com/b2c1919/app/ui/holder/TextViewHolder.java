/*
 * Builds holders around a single text view and attaches them straight to a parent instead of
 * waiting for an adapter. Each factory inflates the item layout, colors the text from a color
 * state list over the base color, clears the item background, sets the text, adds the view to the
 * parent and returns the holder. createWithDrawable can also put a drawable at the right edge of
 * the text.
 */
package com.b2c1919.app.ui.holder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.http.R;
import com.biz.util.DrawableHelper;
import com.biz.util.Utils;

public class TextViewHolder extends BaseViewHolder
{
    public TextView textView;

    /**
     * Finds the text view by R.id.text, so any layout passed in must hold a TextView under that id
     * or the cast throws ClassCastException.
     */
    public TextViewHolder(View view)
    {
        super(view);
        textView = (TextView) findView(R.id.text);
    }

    public static TextViewHolder create(ViewGroup parent, String text)
    {
        // The view is inflated with attachToRoot false so it takes layout params from the parent,
        // and the addView at the end attaches it.
        View contentView = LayoutInflater.from(parent.getContext()).inflate(2130968933, parent, false);
        TextViewHolder holder = new TextViewHolder(contentView);
        ColorStateList colorStateList = DrawableHelper.newColorStateList(2131689562, R.color.base_color);
        holder.textView.setTextColor(colorStateList);
        holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        holder.textView.setText(text);
        // Each call appends one more child to the parent, so calling create twice with the same
        // parent leaves two text rows in it.
        parent.addView(contentView);
        return holder;
    }

    public static TextViewHolder createWithDrawable(ViewGroup parent, String text, @DrawableRes int id)
    {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(2130968933, parent, false);
        TextViewHolder holder = new TextViewHolder(contentView);
        holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        ColorStateList colorStateList = DrawableHelper.newColorStateList(2131689562, R.color.base_color);
        holder.textView.setTextColor(colorStateList);
        holder.textView.setText(text);
        // A zero or negative id skips both the drawable and the padding, so
        // createWithDrawable(parent, "A", 0) gives the same view as create(parent, "A").
        if (id > 0)
        {
            // setCompoundDrawables does not measure the drawable itself, so the helper that
            // returns a drawable with bounds is used here.
            holder.textView.setCompoundDrawables(null, null, DrawableHelper.getDrawableWithBounds(holder.textView.getContext(), id), null);
            // The padding is 8dp on the left and zero on the other sides, which replaces any
            // padding the layout gave the text view.
            holder.textView.setPadding(Utils.dip2px(8.0F), 0, 0, 0);
        }
        parent.addView(contentView);
        return holder;
    }
}
