/*
 * Finds the views of an address search header row once in the constructor; a view is null where
 * the layout lacks its id.
 */
package com.b2c1919.app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AddressSearchHeaderHolder extends BaseViewHolder {
    public View dividerView;
    public TextView nameView;
    public TextView detailView;
    public View editView;
    public ImageView searchIcon;
    public ImageView clearIcon;

    public AddressSearchHeaderHolder(View itemView) {
        super(itemView);
        dividerView = itemView.findViewById(2131821350);
        editView = itemView.findViewById(2131821354);
        // nameView uses the id that AddressListHeaderViewHolder assigns to phoneView.
        nameView = (TextView) itemView.findViewById(2131821352);
        detailView = (TextView) itemView.findViewById(2131821356);
        searchIcon = (ImageView) itemView.findViewById(2131821362);
        clearIcon = (ImageView) itemView.findViewById(2131821363);
    }
}
