/*
 * Exposes the two text views of a city header row, the city name and the city code, found once at
 * construction.
 */
package com.b2c1919.app.ui.holder;

import android.view.View;
import android.widget.TextView;

public class CityHeaderViewHolder extends BaseViewHolder {

    public TextView cityNameView;
    public TextView cityCodeView;

    public CityHeaderViewHolder(View itemView) {
        super(itemView);
        cityNameView = (TextView) itemView.findViewById(2131821119);
        cityCodeView = (TextView) itemView.findViewById(2131821349);
    }
}
