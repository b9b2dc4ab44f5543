/*
 * Holds a title, a text and a time view for a depot row. The text and time ids come from the
 * library's R class rather than the app's.
 */
package com.b2c1919.app.ui.holder;

import com.b2c1919.app.R;
import android.view.View;
import android.widget.TextView;

public class DrinkDepotViewHolder extends BaseViewHolder {

    public TextView titleView;
    public TextView textView;
    public TextView timeView;

    public DrinkDepotViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) findView(R.id.title);
        textView = (TextView) findView(com.biz.http.R.id.text);
        timeView = (TextView) findView(com.biz.http.R.id.time);
    }
}
