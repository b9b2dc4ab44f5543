/*
 * Looks up a header, title, subtitle and an ExpandGridView inside a category row and exposes them
 * as fields to bind. It has no other behaviour.
 */
package com.b2c1919.app.ui.holder;

import com.b2c1919.app.R;
import android.view.View;
import android.widget.TextView;

import com.biz.widget.ExpandGridView;

public class CategoryViewHolder extends BaseViewHolder {

    public View headerView;
    public TextView titleView;
    public TextView subtitleView;
    public ExpandGridView gridView;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        headerView = findView(2131820873);
        titleView = (TextView) itemView.findViewById(R.id.title);
        subtitleView = (TextView) itemView.findViewById(2131821397);
        gridView = (ExpandGridView) itemView.findViewById(2131820819);
    }

}
