package com.b2c1919.app.ui.holder;

import android.support.v4.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AddressSearchListHolder extends BaseViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;

    public AddressSearchListHolder(View itemView) {
        super(itemView);
        // a() infers the view type from the assigned field; a mismatched view throws
        // ClassCastException here.
        iconView = a(R.id.icon);
        titleView = a(R.id.title);
        subtitleView = a(2131821106);
    }
}
