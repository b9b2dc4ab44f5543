/*
 * Looks up the views of an address list header row once, when the holder is built, so binding code
 * can use the public fields directly. A lookup yields null where the inflated layout lacks that
 * id, and the TextView casts accept null.
 */
package com.b2c1919.app.ui.holder;

import android.view.View;
import android.widget.TextView;

public class AddressListHeaderViewHolder extends BaseViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public View dividerView;
    public View emptyView;
    public View editView;
    public TextView nameView;
    public TextView phoneView;
    public TextView tagView;
    public TextView detailView;
    public View footerView;


    public AddressListHeaderViewHolder(View itemView) {
        super(itemView);
        // These title and subtitle ids are the same ones AddressNearbyHeaderViewHolder uses.
        titleView = (TextView) itemView.findViewById(2131821119);
        subtitleView = (TextView) itemView.findViewById(2131821349);
        dividerView = itemView.findViewById(2131821350);
        nameView = (TextView) itemView.findViewById(2131821351);
        phoneView = (TextView) itemView.findViewById(2131821352);
        editView = itemView.findViewById(2131821354);
        tagView = (TextView) itemView.findViewById(2131821355);
        detailView = (TextView) itemView.findViewById(2131821356);
        emptyView = itemView.findViewById(2131821353);
        footerView = itemView.findViewById(2131821357);
    }
}
