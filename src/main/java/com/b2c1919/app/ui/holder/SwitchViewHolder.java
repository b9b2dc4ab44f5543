/*
 * Holds a title and a SwitchCompat for one toggle row. inflateWithTitle inflates the row
 * unattached, sets the title from a string resource and adds the row to parent, leaving the switch
 * state and listener to the caller.
 */
package com.b2c1919.app.ui.holder;

import android.support.annotation.StringRes;
import com.b2c1919.app.R;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SwitchViewHolder extends BaseViewHolder {
    public TextView titleText;
    public SwitchCompat switchView;

    public SwitchViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) findView(R.id.title);
        // The result is cast to SwitchCompat, so the view with this id must be a SwitchCompat or
        // construction throws ClassCastException.
        switchView = (SwitchCompat) findView(2131821509);
    }

    public static SwitchViewHolder inflateWithTitle(LayoutInflater inflater, ViewGroup parent, @StringRes int resId) {
        View view = inflater.inflate(2130968931, parent, false);
        SwitchViewHolder holder = new SwitchViewHolder(view);
        holder.titleText.setText(resId);
        parent.addView(view);
        return holder;
    }
}
