package com.b2c1919.app.ui.holder;

import android.view.View;
import android.widget.TextView;

public class AccountShippingAddressViewHolder extends BaseViewHolder {
    /**
     * Field initializers run after super(itemView) returns, so getView() already has itemView to search;
     * the constructor body runs after them.
     */
    public View rootView = getView(2131821342);
    public TextView nameView;
    public TextView phoneView;
    public TextView addressView;
    public TextView tagView;
    public TextView titleView = (TextView) getView(2131821343);
    public TextView defaultView;

    public AccountShippingAddressViewHolder(View itemView) {
        super(itemView);

        nameView = (TextView) itemView.findViewById(2131821275);
        phoneView = (TextView) itemView.findViewById(2131821149);
        addressView = (TextView) itemView.findViewById(2131821276);
        tagView = (TextView) itemView.findViewById(2131821069);
        defaultView = (TextView) getView(2131821344);
    }
}
