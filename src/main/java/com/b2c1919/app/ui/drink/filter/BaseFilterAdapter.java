/*
 * Renders each item of a filter list as one row inflated from list_item_filter, showing the item's
 * toString text and coloring it by whether its position is marked in selectedArray. The subclasses
 * in this package override getView for their own item types but keep the same recycling and
 * selection-coloring pattern.
 */
package com.b2c1919.app.ui.drink.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.ui.base.BaseArrayListAdapter;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.biz.http.R;

public class BaseFilterAdapter<T> extends BaseArrayListAdapter<T> {

    public BaseFilterAdapter(Context context) {
        super(context);
        init();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingsViewHolder holder;
        // A new row is inflated only when there is no recycled view; the holder is stored in the
        // tag so reused rows skip the view lookups.
        if (convertView == null) {
            convertView = inflateLayout(R.layout.list_item_filter, parent);
            convertView.setBackgroundColor(Color.TRANSPARENT);
            holder = new SettingsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SettingsViewHolder) convertView.getTag();
        }

        // selected rows are drawn in the base color
        holder.titleText.setText(getItem(position).toString());
        // selectedArray is read by row position, so whoever marks a selection must use the same
        // position numbering for the highlight to land on the right row.
        holder.titleText.setTextColor(getContext().getResources().getColor(selectedArray.get(position) ? R.color.base_color: R.color.black));

        return convertView;
    }
}
