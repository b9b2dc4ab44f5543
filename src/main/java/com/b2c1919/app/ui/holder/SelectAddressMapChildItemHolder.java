/*
 * Holds an icon, a title and a subtitle view for one row, found once in the constructor. It binds
 * nothing itself, so callers fill the public fields directly.
 */
package com.b2c1919.app.ui.holder;

import com.b2c1919.app.R;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

public class SelectAddressMapChildItemHolder  extends BaseViewHolder {

    public AppCompatImageView icon;
    public TextView title;
    public TextView subtitleText;

    public SelectAddressMapChildItemHolder(View itemView) {
        super(itemView);
        icon = (AppCompatImageView) itemView.findViewById(R.id.icon);
        title = (TextView) itemView.findViewById(R.id.title);
        subtitleText = (TextView) itemView.findViewById(2131821106);
    }
}
