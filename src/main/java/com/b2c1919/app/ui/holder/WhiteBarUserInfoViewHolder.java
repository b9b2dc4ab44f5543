/*
 * Wraps an item view and keeps its title text view, found once by R.id.title, for callers to fill
 * in.
 */
package com.b2c1919.app.ui.holder;

import com.b2c1919.app.R;
import android.view.View;
import android.widget.TextView;

public class WhiteBarUserInfoViewHolder extends BaseViewHolder
{
    public TextView titleView;

    public WhiteBarUserInfoViewHolder(View view)
    {
        super(view);
        titleView = (TextView) view.findViewById(R.id.title);
    }
}
