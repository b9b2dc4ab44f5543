/*
 * Shows map search suggestions (SuggestionResult.SuggestionInfo items from the base adapter's
 * data) as title and subtitle rows, all using a single row layout. Tapping one turns it into a
 * PoiInfo, stores it under the same preference key that SearchAdapter reads as history, and posts
 * it on the default EventBus.
 */
package com.b2c1919.app.ui.home.drink;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.biz.util.GsonUtil;
import com.biz.util.SharedPreferencesUtil;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

public class SearchHintAdapter extends BaseRecyclerViewAdapter {
    protected SearchHintAdapter(Context context) {
        super(context);
    }

    public BaseViewHolder createSuggestionHolder(ViewGroup parent, int viewType) {
        SettingsViewHolder holder = new SettingsViewHolder(inflate(2130968935, parent));
        holder.itemView.setPadding(Utils.dip2px(16), Utils.dip2px(8), Utils.dip2px(16), Utils.dip2px(8));
        holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        holder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSuggestionHolder((BaseViewHolder) holder, position);
    }

    public void bindSuggestionHolder(BaseViewHolder viewHolder, int position) {
        SettingsViewHolder holder = (SettingsViewHolder) viewHolder;
        SuggestionResult.SuggestionInfo info = (SuggestionResult.SuggestionInfo) getItem(position);
        holder.titleText.setText(info.key);
        // City and district are joined with no separator.
        holder.valueText.setText(info.city + info.district);
        holder.itemView.setOnClickListener(v -> onSuggestionClick(info, v));
    }

    public void onSuggestionClick(SuggestionResult.SuggestionInfo info, View view) {
        getActivity().dismissKeyboard();
        // Only location, name, address and city are filled; the address is built the same way as
        // the row's subtitle.
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.location = info.pt;
        poiInfo.name = info.key;
        poiInfo.address = info.city + info.district;
        poiInfo.city = info.city;
        // Replaces the single history entry that SearchAdapter shows the next time it loads
        // history.
        SharedPreferencesUtil.set(getActivity(), "Config_file", SearchAdapter.SUGGESTION_KEY, GsonUtil.toJson(poiInfo));
        EventBus.getDefault().post(poiInfo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSuggestionHolder(parent, viewType);
    }
}
