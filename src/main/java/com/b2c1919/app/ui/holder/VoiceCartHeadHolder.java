/*
 * Holds the views of one cart header row: an image, title, price, subtitle, check box and animated
 * number view. They are found once when the holder is built and left in public fields for callers
 * to fill in.
 */
package com.b2c1919.app.ui.holder;

import com.b2c1919.app.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2c1919.app.widget.AnimNumberView;
import com.biz.widget.CustomDraweeView;

public class VoiceCartHeadHolder extends BaseViewHolder
{
    public CustomDraweeView iconView;
    public TextView titleView;
    public TextView priceView;
    public TextView subtitleView;
    public CheckBox checkBox;
    public AnimNumberView amountView;

    public RelativeLayout layoutRoot;

    public VoiceCartHeadHolder(View itemView)
    {
        super(itemView);
        // Each cast expects the layout to hold a view of that type under the id; a mismatch throws
        // ClassCastException when the holder is built.
        iconView = (CustomDraweeView) itemView.findViewById(R.id.icon);
        titleView = (TextView) itemView.findViewById(2131821236);
        priceView = (TextView) itemView.findViewById(2131821230);
        subtitleView = (TextView) itemView.findViewById(2131821265);
        checkBox = (CheckBox) itemView.findViewById(2131821229);
        amountView = (AnimNumberView) findView(2131820923);
    }
}
