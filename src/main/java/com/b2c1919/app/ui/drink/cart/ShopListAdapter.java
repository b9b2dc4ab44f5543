/*
 * Lists depots as numbered rows. Each row shows a label (colored blue when selected, with a suffix
 * when closed) and the depot's distance, and reuses a holder kept in the view's tag.
 */
package com.b2c1919.app.ui.drink.cart;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.dao.DepotBean;
import com.b2c1919.app.ui.base.BaseArrayListAdapter;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.biz.util.Utils;

public class ShopListAdapter extends BaseArrayListAdapter<DepotBean> {
    public ShopListAdapter(Context c) {
        super(c);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SettingsViewHolder viewHolder;
        if (view == null) {
            view = inflate(2130968918, parent);
            view.setBackgroundColor(0);
            // The padding is applied once, when the row is created. Recycled rows keep it.
            viewHolder = new SettingsViewHolder(view);
            ((View) viewHolder.titleText.getParent())
                    .setPadding(Utils.dip2px(16),
                            Utils.dip2px(16),
                            Utils.dip2px(16),
                            Utils.dip2px(16));
            view.setTag(viewHolder);
        } else {
            viewHolder = (SettingsViewHolder) view.getTag();
        }
        viewHolder.titleText.setText(buildLabel(selectedStates.get(position), position));
        viewHolder.valueText.setText(Utils.getDistance(getItem(position).getDistance().intValue()));
        return view;
    }

    private CharSequence buildLabel(boolean selected, int pos) {
        // The number is pos + 1, so position 0 shows as "1  " followed by the name. The suffix is
        // added only when getBusinessStatus() returns false.
        return Html.fromHtml((pos + 1) + "  " + "<font color='" + colorFor(selected) + "'>" + getItem(pos).getDepotName() + (getItem(pos).getBusinessStatus() ? "" : getContext().getString(2131363310)) + "</span>");
    }

    String colorFor(boolean selected) {
        // Returns a color value placed in the HTML font tag.
        return selected ? "#1655bf" : "black";
    }
}
