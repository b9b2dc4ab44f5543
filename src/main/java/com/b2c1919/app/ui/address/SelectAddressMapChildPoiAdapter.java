/*
 * Lists keyword place-search results for the POI tabs. Each row shows a name and address, and the
 * first row is styled as the selected entry. Tapping a row builds a MapAddressInfo from the item.
 * When the host is a SelectAddressMapActivity, the tap returns the raw result as an OK result
 * under KEY_MAP_POI_ADDRESS and goes back; any other host just goes back.
 */
package com.b2c1919.app.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.biz.http.R;
import com.b2c1919.app.model.entity.MapAddressInfo;
import com.b2c1919.app.model.entity.PlaceResult;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.SelectAddressMapChildItemHolder;
import com.biz.util.RxUtil;

/**
 * Items must be PlaceResult.ResultsBean, because bindItem and onItemClick cast them without
 * checks.
 */
public class SelectAddressMapChildPoiAdapter extends BaseRecyclerViewAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout and holder class as the geo adapter.
        return new SelectAddressMapChildItemHolder(inflate(R.layout.list_item_address_map_page_child, parent));
    }

    public void bindItem(BaseViewHolder holder, int position) {
        SelectAddressMapChildItemHolder itemHolder = (SelectAddressMapChildItemHolder) holder;
        PlaceResult.ResultsBean item = (PlaceResult.ResultsBean) getItem(position);
        itemHolder.title.setText(item.name);
        itemHolder.subtitleText.setText(item.address);
        // Position 0 gets the select icon and base color; every other row is reset to the
        // unselected look, so recycled holders never carry over the first row's styling.
        if (position == 0) {
            itemHolder.icon.setImageResource(R.mipmap.map_select);
            itemHolder.title.setTextColor(getColor(R.color.base_color));
            itemHolder.subtitleText.setTextColor(getColor(R.color.base_color));
        } else {
            itemHolder.icon.setImageResource(R.mipmap.map_unselect);
            itemHolder.title.setTextColor(getColor(R.color.main_text_black));
            itemHolder.subtitleText.setTextColor(getColor(R.color.text_gray));
        }
        // The whole row container (the icon's parent) is the click target, and clickNoEnable
        // guards against rapid repeated taps.
        RxUtil.clickNoEnable((View) itemHolder.icon.getParent()).subscribe(o -> onItemClick(itemHolder, o));// 防止连续点击
    }

    public void onItemClick(SelectAddressMapChildItemHolder holder, Object any) throws Exception {
        // getAdapterPosition reads the row's current position when the click happens, not the
        // position it was bound at.
        PlaceResult.ResultsBean b = (PlaceResult.ResultsBean) getItem(holder.getAdapterPosition());
        MapAddressInfo addressInfo = new MapAddressInfo();
        addressInfo.name = b.name;
        addressInfo.detailAddress = b.address;
        // Unlike the geo adapter, coordinates come from location.lat and location.lng.
        addressInfo.latitude = b.location.lat;
        addressInfo.longitude = b.location.lng;
        if (getFragment() != null && getFragment().getActivity() != null) {
            // The result extra is the ResultsBean b itself, set before going back so the caller
            // can read it.
            if (getFragment().getActivity() instanceof SelectAddressMapActivity) {
                Intent data = new Intent();
                data.putExtra("KEY_MAP_POI_ADDRESS", b);
                getFragment().getActivity().setResult(Activity.RESULT_OK, data);
                getFragment().getActivity().onBackPressed();
            } else {
                // A host that is not SelectAddressMapActivity just goes back, through the
                // adapter's own getActivity(), without setting a result.
                getActivity().onBackPressed();
            }

        }
    }
}
