/*
 * Holds the views of one address list row, found once in the constructor; a field is null when the
 * layout lacks its id.
 */
package com.b2c1919.app.ui.holder;

import android.view.View;
import android.widget.TextView;

import io.rong.imkit.R;

public class AddressListViewHolder extends BaseViewHolder {
    public View containerView;
    public TextView titleView;
    public TextView nameView;
    public TextView phoneView;
    public TextView addressView;
    public TextView defaultView;

    public AddressListViewHolder(View itemView) {
        super(itemView);

        containerView = itemView.findViewById(2131821358);
        // This one id is read from io.rong.imkit.R rather than from the app's R class.
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        nameView = (TextView) itemView.findViewById(2131821359);
        phoneView = (TextView) itemView.findViewById(2131821360);
        addressView = (TextView) itemView.findViewById(2131821275);
        defaultView = (TextView) itemView.findViewById(2131821149);
    }
}
