/*
 * Finds the views of a cart group header row once in the constructor; an id missing from the
 * layout leaves its field null. The checkbox, title, subtitle, tag container and action container
 * ids are the same ones CartHolder looks up, and several are shared with CartOffHolder.
 */
package com.b2c1919.app.ui.holder;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CartGroupHeaderHolder extends BaseViewHolder {
    public AppCompatCheckBox checkBox;
    public TextView titleView;
    public TextView subtitleView;
    public LinearLayout tagContainer;
    public View dividerView;
    public FrameLayout actionContainer;
    public View moreView;
    public LinearLayout extraContainer;

    public CartGroupHeaderHolder(View itemView) {
        super(itemView);

        checkBox = (AppCompatCheckBox) itemView.findViewById(2131821229);
        titleView = (TextView) itemView.findViewById(2131821125);
        subtitleView = (TextView) itemView.findViewById(2131820936);
        tagContainer = (LinearLayout) itemView.findViewById(2131820791);
        // CartHolder reads this same id as its LinearLayout container.
        dividerView = itemView.findViewById(2131821169);
        actionContainer = (FrameLayout) itemView.findViewById(2131821368);
        moreView = findView(2131821369);
        extraContainer = findView(2131821370);
    }
}
