/*
 * Renders each depot as a list row with three parts: its name (red when selected, with a prefix
 * when closed), its distance, and a predicted time followed by a fixed suffix in a second color.
 * Row views are reused through a holder stored in the view's tag.
 */
package com.b2c1919.app.ui.drink.cart;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.dao.DepotBean;
import com.b2c1919.app.ui.base.BaseArrayListAdapter;
import com.b2c1919.app.ui.holder.DrinkDepotViewHolder;
import com.biz.util.Utils;

import unnamed.SpanText;
import unnamed.SpannableBuilder;

public class DrinkShopListAdapter extends BaseArrayListAdapter<DepotBean> {

    public DrinkShopListAdapter(Context c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrinkDepotViewHolder viewHolder;

        // A fresh row is inflated only when no recycled view is offered. Otherwise, the holder
        // saved in the tag is reused.
        if (convertView == null) {
            convertView = inflate(2130968822, parent);
            convertView.setBackgroundColor(0);
            viewHolder = new DrinkDepotViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DrinkDepotViewHolder) convertView.getTag();
        }

        // selectedStates comes from the base adapter and is looked up by row position.
        viewHolder.titleView.setText(buildDepotName(selectedStates.get(position), position));
        viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        viewHolder.textView.setText(Utils.getDistance(getItem(position).getDistance().intValue()));
        SpannableBuilder builder = new SpannableBuilder(getContext(), viewHolder.timeView);
        builder.append(new SpanText(getItem(position).getPredictTime()).size(13).color(getContext().getResources().getColor(2131689639)));
        builder.append(new SpanText(getContext().getString(2131362663)).size(13).color(getContext().getResources().getColor(2131689532)));
        viewHolder.timeView.setText(builder.build());
        return convertView;
    }

    private CharSequence buildDepotName(boolean selected, int pos) {
        // The prefix string is added only when getBusinessStatus() returns false.
        return Html.fromHtml("<font color='" + colorFor(selected) + "'>" + (getItem(pos).getBusinessStatus() ? "" : getContext().getString(2131363310)) + getItem(pos).getDepotName() + "</span>");
    }

    String colorFor(boolean selected) {
        // Returns a color value placed in the HTML font tag.
        return selected ? "#e60012" : "black";
    }
}
