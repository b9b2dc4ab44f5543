/*
 * Holds a container, a title and a URL text view for one row, and binds nothing itself. R here is
 * imported from com.biz.http, so the container id comes from that package and the title id is
 * written with the app's package in full.
 */
package com.b2c1919.app.ui.holder;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.biz.http.R;

public class SetHttpUrlViewHolder extends BaseViewHolder {
    public ConstraintLayout container;
    public TextView titleText;
    public TextView urlText;

    public SetHttpUrlViewHolder(View itemView) {
        super(itemView);
        container = (ConstraintLayout) itemView.findViewById(R.id.container);
        titleText = (TextView) itemView.findViewById(com.b2c1919.app.R.id.title);
        urlText = (TextView) itemView.findViewById(2131821505);
    }
}
