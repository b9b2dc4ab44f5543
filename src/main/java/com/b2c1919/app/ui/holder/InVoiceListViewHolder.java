/*
 * Caches the child views of one row in a selectable list: a checkbox, a name, status and arrow
 * icons, and number, date, amount, count, note and total texts. The constructor looks them all up
 * once for an adapter to fill.
 */
package com.b2c1919.app.ui.holder;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

public class InVoiceListViewHolder extends BaseQuickViewHolder{
    public AppCompatCheckBox checkBox;
    public TextView nameText;
    public AppCompatImageView statusIcon;
    public AppCompatImageView arrowIcon;
    public TextView numberText;
    public TextView dateText;
    public TextView amountText;
    public TextView countText;
    public TextView noteText;
    public TextView totalText;

    /**
     * Every id is resolved against this row's itemView. The casts require each id to name a view
     * of the declared type.
     */
    public InVoiceListViewHolder(View itemView) {
        super(itemView);
        checkBox = (AppCompatCheckBox)itemView.findViewById(2131821229);
        nameText = (TextView)itemView.findViewById(2131821414);
        statusIcon = (AppCompatImageView)itemView.findViewById(2131821416);
        arrowIcon = (AppCompatImageView)itemView.findViewById(2131821415);
        numberText = (TextView)itemView.findViewById(2131821210);
        dateText = (TextView)itemView.findViewById(2131821213);
        amountText = (TextView)itemView.findViewById(2131821218);
        countText = (TextView)itemView.findViewById(2131820947);
        noteText = (TextView)itemView.findViewById(2131821221);
        totalText = (TextView)itemView.findViewById(2131821224);
    }
}
