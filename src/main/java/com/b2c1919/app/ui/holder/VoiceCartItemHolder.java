/*
 * Holds the views of one cart item row: an image, title, price, subtitle, check box and animated
 * number view. They are found once through findView and left in public fields for callers to fill
 * in.
 */
package com.b2c1919.app.ui.holder;

import com.b2c1919.app.R;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.b2c1919.app.widget.AnimNumberView;
import com.b2c1919.app.widget.CountEditText;
import com.biz.widget.CustomDraweeView;

public class VoiceCartItemHolder extends BaseViewHolder
{
    public CustomDraweeView iconView;
    public TextView titleView;
    public TextView priceView;
    public TextView subtitleView;
    public CheckBox checkBox;
    public AppCompatImageView thumbnailView;
    public AnimNumberView amountView;
    public CountEditText countEditText;

    public VoiceCartItemHolder(View itemView)
    {
        super(itemView);
        // The casts run when the holder is built, so a layout whose ids point at views of other
        // types fails here rather than later when data is bound.
        iconView = (CustomDraweeView) findView(R.id.icon);
        titleView = (TextView) findView(2131821236);
        priceView = (TextView) findView(2131821230);
        subtitleView = (TextView) findView(2131821265);
        checkBox = (CheckBox) findView(2131821229);
        amountView = (AnimNumberView) findView(2131820923);
    }
}
