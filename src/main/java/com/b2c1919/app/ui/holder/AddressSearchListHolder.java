package com.b2c1919.app.ui.holder;

import com.b2c1919.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AddressSearchListHolder extends BaseViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;

    public AddressSearchListHolder(View itemView) {
        super(itemView);
        // getView() infers the view type from the assigned field; a mismatched view throws
        // ClassCastException here.
        iconView = getView(R.id.icon);
        titleView = getView(R.id.title);
        subtitleView = getView(2131821106);
    }
}
