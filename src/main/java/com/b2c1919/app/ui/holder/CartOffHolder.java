/*
 * Finds the views of the cart's off-shelf section and adds a notice layout to its notice container
 * when asked.
 */
package com.b2c1919.app.ui.holder;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.model.entity.ProductInfo;

import java.util.List;

public class CartOffHolder extends BaseViewHolder {
    public AppCompatCheckBox checkBox;
    public TextView titleView;
    public TextView subtitleView;
    public LinearLayout noticeContainer;

    public CartOffHolder(View itemView) {
        super(itemView);

        checkBox = (AppCompatCheckBox) itemView.findViewById(2131821229);
        titleView = (TextView) itemView.findViewById(2131821125);
        subtitleView = (TextView) itemView.findViewById(2131820936);
        noticeContainer = (LinearLayout) itemView.findViewById(2131820791);
    }

    public void showOffShelfItems(List<ProductInfo> items) {
        // Inflating with a non-null root attaches the layout to noticeContainer, so each call adds
        // one more child and earlier ones are kept.
        LayoutInflater.from(itemView.getContext()).inflate(2130968803, noticeContainer);
    }
}
