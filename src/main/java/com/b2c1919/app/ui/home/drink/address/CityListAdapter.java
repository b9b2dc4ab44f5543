/*
 * Adapts city items for a list with sticky headers. An optional location city takes an extra first
 * row with its own layout (view type 1). Data cities follow, grouped under headers keyed by the
 * first character of their prefix. getDataPosition maps adapter positions to data indexes around
 * that extra row. Taps on either kind of row go to the single OnCityClickListener.
 */
package com.b2c1919.app.ui.home.drink.address;

import android.graphics.Color;
import com.b2c1919.app.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.biz.util.Utils;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class CityListAdapter extends BaseRecyclerViewAdapter implements StickyRecyclerHeadersAdapter {

    /**
     * Null means there is no extra row; set through setLocationCity, which does not notify the
     * adapter itself.
     */
    private CityItemInfo locationCity;

    /**
     * May be null, in which case taps are ignored.
     */
    private OnCityClickListener listener;

    public void setListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    public interface OnCityClickListener {
        void onCityClick(CityItemInfo city);
    }

    @Override public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPrefixHolder((BaseViewHolder) holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createPrefixHolder(parent);
    }


    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((BaseViewHolder) holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    // The location city, when set, takes the first row as view type 1
    @Override public int getItemViewType(int position) {
        if (locationCity != null && position == 0) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the location row layout; every other type gets the ordinary city row layout.
        if (1 == viewType) {
            View view = inflater(com.b2c1919.app.R.layout.drink_adress_list_item, parent);
            return new SettingsViewHolder(view);
        } else {
            View view = inflater(com.b2c1919.app.R.layout.drink_address_list_item_layout, parent);
            return new SettingsViewHolder(view);
        }
    }

    @Override public int getItemCount() {
        // Counts the location row on top of the data, so 10 cities plus a location city give 11
        // rows.
        return super.getItemCount() + (locationCity != null ? 1 : 0);
    }

    public void bindItemHolder(BaseViewHolder holder, int position) {
        // Only type 0 rows read data, through getDataPosition, and rows whose item is null are
        // left unbound.
        if (getItemViewType(position) == 0) {
            SettingsViewHolder sectionHolder = (SettingsViewHolder) holder;
            CityItemInfo cityItemInfo = (CityItemInfo) getItem(getDataPosition(position));
            if (cityItemInfo != null) {
                sectionHolder.titleText.setText(
                        cityItemInfo.getCityName() == null ? "" : cityItemInfo.getCityName());
                sectionHolder.itemView.setOnClickListener(v -> onCityItemClicked(cityItemInfo, v));
            }
        } else if (getItemViewType(position) == 1) {
            SettingsViewHolder sectionHolder = (SettingsViewHolder) holder;
            sectionHolder.titleText.setText(locationCity.getCityName());
            // The location row always reports locationCity, which is non-null here because type 1
            // is returned only when it is set.
            sectionHolder.itemView.setOnClickListener(this::onLocationClicked);
        }
    }

    public void onCityItemClicked(CityItemInfo cityItemInfo, View v) {
        if (listener != null) {
            listener.onCityClick(cityItemInfo);
        }
    }

    public void onLocationClicked(View v) {
        if (listener != null) {
            listener.onCityClick(locationCity);
        }
    }

    // Maps an adapter position to a data position, skipping the location row
    public int getDataPosition(int position) {
        // With a location city, adapter positions 1 and 2 map to data 0 and 1; without one,
        // positions pass through unchanged. Position 0, and any negative value, maps to 0.
        if (position < 1) {
            position = 0;
        } else if (locationCity != null) {
            position--;
        }
        return position;
    }


    /**
     * Rows that return the same id share one header. The location row and an empty list get -1,
     * and other rows get the first prefix character as a number, so prefix "B" yields 66.
     */
    @Override public long getHeaderId(int position) {
        if (getItemViewType(position) == 1) {
            return -1;
        }
        if (super.getListSize() == 0) {
            return -1;
        }
        CityItemInfo cityItemInfo = (CityItemInfo) getItem(getDataPosition(position));
        return cityItemInfo == null ? -1 : cityItemInfo.getPrefix().charAt(0);
    }

    public BaseViewHolder createPrefixHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(com.b2c1919.app.R.layout.layout_setting_group_item, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindPrefixHolder(BaseViewHolder holder, int position) {
        // The header shows the full prefix text, or empty text when the item is null.
        TextView textView = (TextView) holder.itemView.findViewById(R.id.title);
        textView.setTextColor(Color.BLACK);
        CityItemInfo cityItemInfo = (CityItemInfo) getItem(getDataPosition(position));
        textView.setText(cityItemInfo == null ? "" : cityItemInfo.getPrefix());
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
        // Sets a 16 dp right margin and a fixed background color on each bound header.
        params.rightMargin = Utils.dip2px(textView.getContext(), 16);
        holder.itemView.setLayoutParams(params);
        holder.itemView.setBackgroundColor(Color.parseColor("#f3f4f5"));
    }

    /**
     * Call before data is shown or follow with a refresh, since the row count and the position
     * mapping both change with it.
     */
    public void setLocationCity(CityItemInfo city) {
        this.locationCity = city;
    }
}
