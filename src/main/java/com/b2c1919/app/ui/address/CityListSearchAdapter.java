/*
 * Lists the cities a search found, one title row each, from the inherited list. A tap posts a
 * CitySearchSelectEvent carrying the tapped city on the default EventBus, then lets a Selectable
 * host close itself. CityListSearchFragment removes itself there, and CityListFragment closes on
 * the same event.
 */
package com.b2c1919.app.ui.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.event.CitySearchSelectEvent;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.biz.util.RxUtil;

import de.greenrobot.event.EventBus;
import io.reactivex.Observable;

import unnamed.CitySearchResultConsumer;
import unnamed.Selectable;

public class CityListSearchAdapter extends BaseRecyclerViewAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflateView(2130968810, parent);
        return new SettingsViewHolder(itemView);
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        CityItemInfo city = (CityItemInfo) getItem(position);
        SettingsViewHolder vh = (SettingsViewHolder) holder;
        vh.titleText.setText(city.getCityName());
        Observable<Object> titleObserable = RxUtil.clickNoEnable((View)vh.titleText.getParent());
        // Each bind subscribes anew on the row's parent view, passing the holder rather than the
        // position.
        titleObserable.subscribe(CitySearchResultConsumer.create(this, vh));
    }

    public void onItemClicked(SettingsViewHolder vh, Object o)throws Exception {
        // The city is read at the holder's adapter position at tap time, so it follows the list
        // after updateCities replaces it.
        EventBus.getDefault().post(new CitySearchSelectEvent((CityItemInfo) getItem(vh.getAdapterPosition())));
        if (getFragment() instanceof Selectable) {
            ((Selectable) getFragment()).isSelected();
        }
    }
}
