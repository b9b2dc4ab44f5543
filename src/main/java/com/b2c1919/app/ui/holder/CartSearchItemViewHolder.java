/*
 * Holds the views of a product row in cart search, with setters that switch the quantity controls
 * and the status label according to the value given.
 */
package com.b2c1919.app.ui.holder;

import com.b2c1919.app.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.widget.CustomDraweeView;

public class CartSearchItemViewHolder extends BaseViewHolder {
    public TextView priceView;
    public CustomDraweeView iconView;
    public TextView titleView;
    public TextView specView;
    public TextView stockView;
    public View minusView;
    public View plusView;
    public EditText quantityView;

    public CartSearchItemViewHolder(View itemView) {
        super(itemView);

        priceView = (TextView) itemView.findViewById(2131821372);
        iconView = (CustomDraweeView) itemView.findViewById(R.id.icon);
        titleView = (TextView) itemView.findViewById(R.id.title);
        specView = (TextView) itemView.findViewById(2131821230);
        stockView = (TextView) itemView.findViewById(2131821231);
        minusView = itemView.findViewById(2131821044);
        plusView = itemView.findViewById(2131820978);
        quantityView = (EditText) itemView.findViewById(2131821045);
    }

    public void setQuantity(int count) {
        // A count of zero or less hides the minus button and the quantity field but leaves plus
        // visible. For example, 0 hides both and still sets the text "0", while 3 shows both with
        // "3".
        if (count <= 0) {
            minusView.setVisibility(View.GONE);
            quantityView.setVisibility(View.GONE);
        } else {
            minusView.setVisibility(View.VISIBLE);
            quantityView.setVisibility(View.VISIBLE);
        }

        quantityView.setText(count + "");
    }

    public void setStatus(String status) {
        // Checking for empty first keeps a null status from reaching equals.
        if (!TextUtils.isEmpty(status)) {
            // "onsell" hides the label, while "out" and "offshelves" show it with their own
            // string. Any other value leaves the label's visibility and text as the previous bind
            // set them.
            if (status.equals("onsell")) {
                priceView.setVisibility(View.GONE);
            } else if (status.equals("out")) {
                priceView.setVisibility(View.VISIBLE);
                priceView.setText(2131363100);
            } else if (status.equals("offshelves")) {
                priceView.setVisibility(View.VISIBLE);
                priceView.setText(2131363101);
            }
        }
    }
}
