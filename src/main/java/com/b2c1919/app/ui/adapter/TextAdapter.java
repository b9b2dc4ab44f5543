/*
 * Shows a list of HotInfo entries as text rows. Each row shows the entry's toString text, also
 * stores that text as its tag, and forwards taps to an optional listener.
 */
package com.b2c1919.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.model.entity.HotInfo;
import com.b2c1919.app.ui.base.BaseArrayListAdapter;
import com.biz.http.R;

public class TextAdapter extends BaseArrayListAdapter<HotInfo> {

    View.OnClickListener clickListener;


    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public TextAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call.
        View view = inflate(2130968933, parent);
        TextView tv = (TextView) view.findViewById(R.id.text);
        tv.setText(getItem(position).toString());
        view.setBackgroundResource(R.color.color_eeeeee);
        // The listener can read the row's text from the tag of the view it receives.
        view.setTag(getItem(position).toString());
        view.setOnClickListener(v -> dispatchClick(v));
        return view;
    }

    /**
     * Taps are dropped while no listener is set.
     */
    public void dispatchClick(View view) {
        if (clickListener != null)
            clickListener.onClick(view);
    }
}
