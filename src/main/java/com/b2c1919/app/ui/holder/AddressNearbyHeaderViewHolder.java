/*
 * Finds the title, subtitle and distance views of a nearby-address header row, using the same
 * title and subtitle ids as AddressListHeaderViewHolder.
 */
package com.b2c1919.app.ui.holder;

import android.view.View;
import android.widget.TextView;

public class AddressNearbyHeaderViewHolder extends BaseViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView distanceView;

    public AddressNearbyHeaderViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(2131821119);
        subtitleView = (TextView) itemView.findViewById(2131821349);
        distanceView = (TextView) itemView.findViewById(2131821361);

    }
}
