/*
 * Shows one tab's list of places near a map position. The parent map screen pushes coordinates in
 * through updateLocation, and loadData then either reverse-geocodes the point or runs a keyword
 * place search, depending on the flag read from the arguments. The tab title from newInstance
 * decides which adapter onCreateView installs: the geo adapter for the tab whose title equals the
 * geo text resource, and the POI adapter for every other tab. Results come back through callbacks
 * on the helper created in onAttach and are handed to that adapter.
 */
package com.b2c1919.app.ui.address;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.biz.http.R;
import com.b2c1919.app.ui.base.BaseLazyFragment;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;

import java.util.List;

import unnamed.ObjectHolder;

public class SelectAddressMapChildFragment extends BaseLazyFragment {
    /**
     * Keyword query the street tab sends instead of its title: three category words joined by '$'
     * separators.
     */
    public static final String defaultCategory = "写字楼" + "$" + "房地产" + "$" + "大厦";


    private SuperRecyclerView recyclerView;

    /**
     * Both values at zero mean no position has arrived yet, and loadData then sends no request.
     */
    private double latitude, longitude;//当前地图位置的纬度，经度

    private boolean usePoiSearch;//是否使用搜索

    /**
     * The title picks the adapter and, for most tabs, the search keyword; usePoiSearch makes
     * loadData call searchPoi instead of searchGeo.
     */
    public static SelectAddressMapChildFragment newInstance(String title, boolean usePoiSearch) {
        Bundle args = new Bundle();
        SelectAddressMapChildFragment fragment = new SelectAddressMapChildFragment();
        fragment.setArguments(args);
        args.putString("KEY_TITLE", title);
        args.putBoolean("KEY_BOOLEAN", usePoiSearch);

        return fragment;
    }


    /**
     * Only records the position and clears the loaded flag through setDataLoaded(false); the
     * search itself runs later in loadData, which the parent calls directly for the visible tab.
     */
    public void updateLocation(double lat, double lng) {
        this.latitude = lat;
        this.longitude = lng;

        setDataLoaded(false);

    }


    private ObjectHolder searcher;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new helper is created on each attach and registered with the base fragment through
        // registerHolder.
        searcher = new ObjectHolder(context);
        registerHolder(searcher);
    }

    private SelectAddressMapChildGeoAdapter geoAdapter;

    private SelectAddressMapChildPoiAdapter poiAdapter;


    private String title;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_page_child, container, false);
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.base_recycler_view);
        recyclerView.setEmptyTitleText(R.string.app_no_addr);
        recyclerView.setEmptyImageView(R.mipmap.addr_empty_icon);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getEmptyImageView().getLayoutParams();
        layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.custom_painting_height);
        recyclerView.getEmptyImageView().setLayoutParams(layoutParams);

        // Arguments are read once per fragment instance.
        if (title == null) {
            // A missing argument falls back to the geo tab title and to geo search (false).
            title = getArguments().getString("KEY_TITLE", getString(R.string.addr_map_page_child_geo_text));
            usePoiSearch = getArguments().getBoolean("KEY_BOOLEAN", false);
        }

        // A title equal to the geo text gets the geo adapter; every other title, including the
        // street tab, gets the POI adapter.
        if (getString(R.string.addr_map_page_child_geo_text).equals(title)) {
            geoAdapter = new SelectAddressMapChildGeoAdapter();
            geoAdapter.setFragment(this);
            recyclerView.setAdapter(geoAdapter);
        } else {
            poiAdapter = new SelectAddressMapChildPoiAdapter();
            poiAdapter.setFragment(this);
            recyclerView.setAdapter(poiAdapter);

        }
        // The tab stays in the loading state until a result callback calls showDataView.
        recyclerView.hideEmptyView();
        recyclerView.showProgress();
        return view;
    }

    @Override
    public void loadData() {
        recyclerView.showProgress();
        // A zero latitude or longitude counts as no position, so the progress view stays and
        // nothing is requested; for example, (0, 116.4) is skipped.
        if (latitude != 0 && longitude != 0) {
            if (usePoiSearch) {
                searchPoi();
            } else {
                searchGeo();
            }
        }
    }

    public void searchGeo() {
        searcher.reverseGeocodePois(latitude, longitude, list -> showGeoResults(list));
    }


    /**
     * Callback for reverseGeocodePois. It fills the geo adapter, shows the list and marks the tab
     * as loaded.
     */
    public void showGeoResults(List list) throws Exception {
        geoAdapter.setList(list);
        recyclerView.showDataView();
        setDataLoaded(true);

    }

    public void searchPoi() {
        // The street tab searches defaultCategory, and any other tab uses its own title as the
        // keyword near (latitude, longitude).
        String q = getString(R.string.addr_map_page_street).equals(title) ? defaultCategory : title;
        searcher.searchPlaces(q, latitude, longitude, list -> showPoiResults(list));
    }

    public void showPoiResults(List results) throws Exception {
        poiAdapter.setList(results);
        recyclerView.showDataView();
        setDataLoaded(true);
    }
}
