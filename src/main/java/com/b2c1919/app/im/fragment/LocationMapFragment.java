/*
 * Map screen for picking a location to send. Each new location fix and each finished pan of the
 * map triggers a reverse geocode of the map centre, and the result fills the list with nearby
 * points of interest, headed by an entry for the centre's own address. Tapping an entry returns
 * its coordinates, address and a static map image URL to the host activity with result code 6,
 * then closes the fragment. onViewCreated must run before the callbacks, since they rely on the
 * list, adapter and toolbar it sets up.
 */
package com.b2c1919.app.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b2c1919.app.R;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.b2c1919.app.ui.map.BaseMapFragment;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.biz.util.Utils;
import com.biz.widget.recyclerview.SuperRecyclerView;

public class LocationMapFragment extends BaseMapFragment {

    private SuperRecyclerView recyclerView;
    private PoiAdapter adapter;
    /**
     * Passed to setResult so the host activity can tell this pick apart from other results.
     */
    private final int resultCode = 6;
    protected ImageView locationIcon;

    @Override
    public void updateLocation(BDLocation location) {
        super.updateLocation(location);
        // Geocodes the map centre, not the raw fix, so the list matches what the map shows.
        reverseGeocodeCenter(baiduMap.getMapStatus());
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
    }


    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        super.onMapStatusChangeFinish(mapStatus);
        // Shows the list's progress state while the new centre is being geocoded; a successful
        // result swaps it back to the list.
        if (recyclerView != null) recyclerView.showProgress();
        reverseGeocodeCenter(baiduMap.getMapStatus());
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        super.onGetReverseGeoCodeResult(result);

        // On a null or failed result nothing is changed, so the list keeps its earlier entries.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            //获取点击的坐标地址
            if (recyclerView != null) recyclerView.refreshComplete();
            adapter.setData(result.getPoiList());

            // Builds an extra first entry for the centre point itself: its formatted address as
            // the title, its street number as the subtitle and the geocoded location. It is
            // inserted after setData so the nearby points follow it.
            PoiInfo position = new PoiInfo();
            position.name = result.getAddress();
            position.address = result.getAddressDetail().streetNumber;
            position.location = result.getLocation();
            adapter.getData().add(0, position);
            adapter.notifyDataSetChanged();
            if (recyclerView != null)
                recyclerView.showRecycler();
        }
    }


    private void initTitle() {
        // Relies on toolbar having been looked up in onViewCreated before this call.
        toolbar.setTitle(R.string.my_location);
    }

    protected void reverseGeocodeCenter(MapStatus mapStatus) {
        // Only the map centre from mapStatus is used; the answer arrives asynchronously in
        // onGetReverseGeoCodeResult.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_location_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMap();
        recyclerView = findView(view, R.id.rv_list);
        locationIcon = findView(view, R.id.mapMarker);
        adapter = new PoiAdapter();
        recyclerView.setAdapter(adapter);

        // The toolbar belongs to the host activity's layout, not this fragment's view, so it is
        // looked up through the context cast to Activity.
        toolbar = findView((Activity) getContext(), R.id.toolbar);

        initTitle();
    }


    @Override
    public void onLoadFinished(String result) {
        // Clears every loading indicator the list may be showing: the main progress, pull-refresh
        // and load-more.
        super.onLoadFinished(result);
        if (recyclerView != null) {
            recyclerView.hideProgress();
            recyclerView.refreshComplete();
            recyclerView.hideMoreProgress();
        }
    }


    /**
     * Lists PoiInfo items, each shown as a title and value row whose tap returns that point to the
     * host.
     */
    public class PoiAdapter extends BaseRecyclerViewAdapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            // Reuses the address-edit row layout, with 16 dp horizontal and 8 dp vertical padding
            // and 15 dp and 13 dp text, for the title and value.
            SettingsViewHolder viewHolder = new SettingsViewHolder(
                    inflateLayout(R.layout.item_address_edit_list, parent));
            viewHolder.itemView.setPadding(
                    Utils.dip2px(16),
                    Utils.dip2px(8),
                    Utils.dip2px(16),
                    Utils.dip2px(8)
            );
            viewHolder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            viewHolder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            return viewHolder;
        }

        public void bindHolder(BaseViewHolder viewHolder, int position) {
            SettingsViewHolder holder = (SettingsViewHolder) viewHolder;
            // Items must be PoiInfo, both from the geocoder's list and the centre entry added
            // above.
            final PoiInfo poi = (PoiInfo) getItem(position);
            holder.titleText.setText(((PoiInfo) getItem(position)).name);
            holder.valueText.setText(poi.address);
            // Captures this row's poi so the click returns the row's own point, not whatever the
            // position refers to later.
            holder.itemView.setOnClickListener(v -> selectLocation(poi, v));
        }

        public void selectLocation(PoiInfo poi, View v) {
            // Builds a Baidu static map image, 300 by 200 at zoom 17, centred on and marked at the
            // point, with longitude before latitude; for longitude 116.4 and latitude 39.9 both
            // center and markers become 116.4,39.9.
            Uri uri = Uri.parse("http://api.map.baidu" +
                            ".com/staticimage?width=300&height=200&center=" + poi.location.longitude + "," +
                            poi.location.latitude + "&zoom=17&markers=" +
                            poi.location.longitude + "," + poi.location.latitude + "&markerStyles=m,A"
            );
            Intent intent = new Intent();
            intent.putExtra("latitude", poi.location.latitude);
            intent.putExtra("longitude", poi.location.longitude);
            intent.putExtra("address", poi.address);
            intent.putExtra("locuri", uri.toString());
            // Coordinates go in as separate latitude and longitude extras next to the address and
            // image URL, then the fragment closes itself.
            getHostActivity().setResult(resultCode, intent);
            finishFragment();
        }
    }
}
