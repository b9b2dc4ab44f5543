/*
 * Shows location hints under a search field held by the parent fragment, in one RecyclerView that
 * switches between two adapters. Reverse geocoding of the stored location fills the search adapter
 * with nearby points, shown with sticky headers. Typed keywords ask the suggestion service for
 * matches, which go to the hint adapter with no headers. The geocoder and suggestion search are
 * created in onViewCreated and destroyed in onDestroyView, so the request methods rely on a live
 * view. The location and city used by both come from updateLocation or setLocation.
 */
package com.b2c1919.app.ui.home.drink;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.b2c1919.app.ui.base.BaseFragment;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.biz.http.LocationCache;
import com.biz.http.R;
import com.biz.util.Lists;
import com.biz.util.RxUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import unnamed.SearchHintRunnable;
import unnamed.SearchHintTextConsumer;
import unnamed.Selectable;

/**
 * Reports itself as not selected and removes itself from the parent's child fragment manager when
 * asked via isSelected.
 */
public class SearchHintFragment extends BaseFragment implements OnGetSuggestionResultListener, Selectable {

    SearchHintAdapter hintAdapter;
    SearchAdapter searchAdapter;
    RecyclerView recyclerView;
    StickyRecyclerHeadersDecoration headerDecoration;
    private GeoCoder geoCoder;
    private SuggestionSearch suggestionSearch = null;

    private LatLng location;
    private String city;

    /**
     * Keeps the raw fix from the last non-null updateLocation call; location and city are taken
     * from it.
     */
    private BDLocation lastLocation;
    /**
     * A null fix is ignored, so earlier location and city stay in place. If the fix has no city
     * name, the cached city name is used instead.
     */
    public void updateLocation(BDLocation bdLocation){
        if(bdLocation != null){
            lastLocation = bdLocation;
            location = new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude());
            city = bdLocation.getCity();
            if(city == null){
                city = LocationCache.getInstance().cityName();
            }
        }
    }

    /**
     * Sets both values directly, with no null check and without touching lastLocation.
     */
    public void setLocation(LatLng location,String city){
        this.location = location;
        this.city = city;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built in code rather than inflated, and the search adapter is shown first.
        recyclerView = new RecyclerView(getContext());
        // The list fills its container both ways.
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setBackgroundResource(R.color.white);
        searchAdapter = new SearchAdapter(getContext());
        hintAdapter = new SearchHintAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(searchAdapter);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.color_divider).build());
        // Sticky headers are drawn from the search adapter only. Their cache is invalidated on
        // every full data change, so headers follow a new point list.
        headerDecoration = new StickyRecyclerHeadersDecoration(searchAdapter);
        searchAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerDecoration.invalidateHeaders();
            }
        });
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any geocoder already held is replaced by a fresh instance here.
        GeoCoder oldGeoCoder = this.geoCoder;
        this.geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A result marked RESULT_NOT_FOUND, or one without a point list, leaves the
                // current list and adapter as they are.
                if(result!=null && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND){
                    if(result.getPoiList()!= null){
                        searchAdapter.setList(result.getPoiList());
                        recyclerView.setAdapter(searchAdapter);
                        // Removing before adding keeps the header decoration attached only once,
                        // even when reverse geocoding runs several times.
                        recyclerView.removeItemDecoration(headerDecoration);
                        recyclerView.addItemDecoration(headerDecoration);
                    }
                }
            }
        });
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);

        // the search field lives in the parent fragment's layout
        EditText etSearch = (EditText) findViewById(getParentFragment().getView(), R.id.etSearch);

        etSearch.postDelayed(SearchHintRunnable.create(this),500L);

        // Each text change in the search field is passed on through a consumer built for this
        // fragment.
        bind(RxUtil.textChanges(etSearch), SearchHintTextConsumer.create(this));
    }

    /**
     * Does nothing until a location has been set. Otherwise results arrive through the geocoder
     * listener set in onViewCreated.
     */
    public void reverseGeocodeLocation(){
        if(location != null){
            geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(location));
        }
    }

    /**
     * Keyword, location and city go into one suggestion request, and results come back through
     * onGetSuggestionResult. A null or empty key sends nothing and empties the search adapter's
     * list instead.
     */
    public void requestSuggestions(String key) throws Exception{
        if (!TextUtils.isEmpty(key)) {
            suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                    .keyword(key).location(location).city(city));
        }else{
            searchAdapter.setList(Lists.newArrayList());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again with a known location, the nearby-point lookup
        // repeats.
        if(!hidden){
            if(location != null){
                geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(location));
            }
        }
    }


    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        // A non-null result always switches the list to the hint adapter and drops the sticky
        // headers, which belong to the search adapter.
        if(result != null){
            hintAdapter.setList(result.getAllSuggestions());
            recyclerView.setAdapter(hintAdapter);
            recyclerView.removeItemDecoration(headerDecoration);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both services are released with the view. Any call to the request methods after this and
        // before the next onViewCreated uses destroyed instances.
        geoCoder.destroy();
        suggestionSearch.destroy();
    }

    @Override
    public boolean isSelected() {
        // commitAllowingStateLoss lets the removal go through even after the parent's state has
        // been saved.
        getParentFragment().getChildFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        return false;
    }
}
