/*
 * Finds the views of one cart item row once in the constructor. A missing id leaves its field
 * null, while a view of another type throws ClassCastException when the holder is built.
 */
package com.b2c1919.app.ui.holder;

import com.b2c1919.app.R;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.widget.CustomDraweeView;

public class CartHolder extends BaseViewHolder {
    public LinearLayout container;
    public AppCompatCheckBox checkBox;
    public CustomDraweeView iconView;
    public TextView titleView;
    public TextView priceView;
    public LinearLayout tagContainer;
    public FrameLayout actionContainer;

    public CartHolder(View itemView) {
        super(itemView);

        // CartGroupHeaderHolder reads this same id as a plain divider View.
        container = (LinearLayout) itemView.findViewById(2131821169);
        checkBox = (AppCompatCheckBox) itemView.findViewById(2131821229);
        iconView = (CustomDraweeView) itemView.findViewById(R.id.icon);
        titleView = (TextView) itemView.findViewById(2131821125);
        // This is the id that CartGroupHeaderHolder and CartOffHolder read as their subtitle.
        priceView = (TextView) itemView.findViewById(2131820936);
        tagContainer = (LinearLayout) itemView.findViewById(2131820791);
        actionContainer = (FrameLayout) itemView.findViewById(2131821368);
    }
}
