/*
 * Drives the map-based address picker. Whenever a pan or zoom on the Baidu map settles, the map's
 * center is pushed to the tab fragments, and the visible tab reloads at once. Location fixes from
 * LocationHelper and orientation sensor readings both feed updateMyLocation to draw the position
 * marker, and a user-requested relocate also recenters the map, updates the city label and
 * refreshes the tabs. The city label toggles a child city list. Picking a city through the event
 * bus resets the search box and moves the map to the first suggestion with positive coordinates,
 * with a second suggestion query when the first returns nothing.
 */
package com.b2c1919.app.ui.address;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.http.R;
import com.b2c1919.app.event.CityListFragmentStatusEvent;
import com.b2c1919.app.event.CitySearchSelectEvent;
import com.b2c1919.app.event.CitySelectEvent;
import com.b2c1919.app.model.entity.BaiduSuggestionInfo;
import com.b2c1919.app.ui.adapter.FragmentAdapter;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.ui.map.LocationHelper;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.LocationCache2;
import unnamed.ObjectHolder;

/**
 * 搜索地址
 */

public class SelectAddressMapFragment extends BaseEventFragment
        implements OrientationListener.OrientationCallback, BDLocationListener, BaiduMap.OnMapLoadedCallback {

    /**
     * Zoom level used by every moveMapTo call.
     */
    public static final float DEFAULT_ZOOM = 15.5f;

    public static SelectAddressMapFragment newInstance() {
        Bundle args = new Bundle();

        SelectAddressMapFragment fragment = new SelectAddressMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Toolbar toolbar;

    private MapView mapView;
    private EditText searchInput;
    private ImageView clearButton, arrowView;

    /**
     * Set by onLocateRequested and cleared after the next accepted fix is handled, so only that
     * fix recenters the map and reloads the tabs.
     */
    public boolean locating;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView cityText;

    private BaiduMap baiduMap;
    private LocationHelper locationHelper;
    private OrientationListener orientationListener;
    /**
     * direction comes from the orientation sensor, or from a fix while it is still 0; accuracy is
     * the fix radius.
     */
    private float direction, accuracy;

    /**
     * Coordinates of the last fix; a latitude of 0 means no fix yet and keeps the marker hidden.
     */
    private double latitude, longitude;


    /**
     * Filled once by setupTabs and index-aligned with titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private String cityName;

    /**
     * Set in onAttach and cleared in onDetach and onDestroyView; moveMapTo and onReceiveLocation
     * use it as a still-attached check.
     */
    private Activity activity;

    private ObjectHolder searchHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> onToolbarBack(v));
        mapView = (MapView) view.findViewById(R.id.map_view);
        searchInput = (EditText) view.findViewById(R.id.search_input);
        clearButton = (ImageView) view.findViewById(R.id.clear_button);
        arrowView = (ImageView) view.findViewById(R.id.arrow_view);

        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        cityText = (TextView) view.findViewById(R.id.city_text);


        // Prefers the Baidu city name from the cached location and falls back to the plain city
        // name when that is empty.
        if (TextUtils.isEmpty(LocationCache2.getInstance().getLocationInfo().baiduCityName)) {
            cityName = LocationCache2.getInstance().getLocationInfo().cityName;
        } else {
            cityName = LocationCache2.getInstance().getLocationInfo().baiduCityName;

        }

        cityText.setText(cityName);

        bindUi(RxUtil.clickNoEnable(clearButton), o -> onLocateRequested(o));
        bindUi(RxUtil.clickNoEnable(searchInput), o -> onSearchClick(o));
        bindUi(RxUtil.clickNoEnable(cityText), o -> onCityClick(o));
        // skip(1) drops the first emission, so only later text changes reach filterCityList.
        bindUi(RxUtil.textChanges(searchInput).skip(1), q -> filterCityList(q));
        toolbar.setNavigationOnClickListener(v -> onBackButtonClick(v));
        // initMap registers the status listener that later calls updateChildLocation, which reads
        // the adapter that setupTabs installs on viewPager.
        initMap();
        setupTabs();
        return view;
    }

    public void onToolbarBack(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Bound to clearButton. It asks the location client for a new fix and sets locating, so
     * onLocationResult recenters the map and refreshes the tabs.
     */
    public void onLocateRequested(Object any) throws Exception {
        ToastUtils.showShort(getContext(), R.string.location_re);
        locating = true;
        locationHelper.getLocationClient().requestLocation();
    }

    public void onSearchClick(Object any) throws Exception {
        // The hint doubles as a mode flag: with the city hint, a click opens address search; with
        // the city search hint, the box is used to type city filters instead.
        if (getResources().getString(R.string.addr_map_page_city_hint).equals(searchInput.getHint())) {
            //搜索界面，且之前未展示过
            if (getFragmentManager().findFragmentByTag(AddressSearchListFragment.class.getSimpleName()) == null) {
                // Added over the whole activity content with a back-stack entry, so back removes
                // it; the tag check above prevents adding it twice.
                getFragmentManager().beginTransaction()
                        .add(android.R.id.content, AddressSearchListFragment.newInstance(cityName), AddressSearchListFragment.class.getSimpleName())
                        .addToBackStack(AddressSearchListFragment.class.getSimpleName())
                        .commitAllowingStateLoss();
            }
        }

    }

    /**
     * Toggles the child CityListFragment, using its presence by tag as the state; each branch sets
     * the hint, the focusability and the arrow rotation to match.
     */
    public void onCityClick(Object any) throws Exception {
        hideKeyboard();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment listFragment = findChildFragment(CityListFragment.class.getSimpleName());
        if (listFragment != null) {//listFragment 已经显示，现在要隐藏
            searchInput.setHint(getResources().getString(R.string.addr_map_page_city_hint));
            searchInput.setFocusable(false);
            searchInput.setFocusableInTouchMode(false);
            rotateArrow();
            // A child city search fragment, if any, is removed together with the list, and
            // commitNow applies the removal at once.
            Fragment fragment = findChildFragment(CityListSearchFragment.class.getSimpleName());
            if (fragment != null)
                transaction.remove(fragment);
            transaction
                    .remove(listFragment)
                    .commitNowAllowingStateLoss();
        } else {//listFragment 未显示过，现在要显示
            searchInput.setHint(getResources().getString(R.string.city_search_hint));
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            rotateArrow();
            transaction
                    .add(R.id.root_view, CityListFragment.newInstance(), CityListFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    // 点击“城市”之后呼出列表，输入时查询结果
    public void filterCityList(String q) throws Exception {
        // Typing does nothing while the city list is not shown.
        Fragment listFragment = findChildFragment(CityListFragment.class.getSimpleName());
        if (listFragment != null) {
            CityListFragment cityListFragment = (CityListFragment) listFragment;
            cityListFragment.showSearchResults(q);

        }

    }

    public void onBackButtonClick(View view) {
        getActivity().onBackPressed();

    }

    private void setupTabs() {
        // Titles come from a string array resource, and the loop below reads indexes 0 to 3, so
        // the array needs at least four entries.
        titles.addAll(Arrays.asList(getResources().getStringArray(R.array.addr_map_tabs)));


        for (int i = 0; i < 4; i++) {
            // Tab 0 uses reverse geocoding (usePoiSearch false); tabs 1 to 3 use keyword place
            // search.
            fragments.add(SelectAddressMapChildFragment.newInstance(titles.get(i), i != 0));
        }

        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the tab count, so no tab page is torn down while swiping.
        viewPager.setOffscreenPageLimit(titles.size());
        tabLayout.setupWithViewPager(viewPager);

    }


    private void initMap() {
        baiduMap = mapView.getMap();

        UiSettings settings = baiduMap.getUiSettings();
        // Compass, rotation and tilt gestures are off, which keeps the map flat and north-up.
        settings.setCompassEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setOverlookingGesturesEnabled(false);

        mapView.showScaleControl(true);
        mapView.showZoomControls(true);


        // onMapLoaded then centers the map on the cached location.
        baiduMap.setOnMapLoadedCallback(this);
        baiduMap.setMyLocationEnabled(true);

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            // Fires once a pan, zoom or animation finishes; the new center becomes the position
            // for all tabs.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                double lat = mapStatus.target.latitude;
                double lng = mapStatus.target.longitude;

                updateChildLocation(lat, lng);

            }
        });


    }

    /**
     * Every tab records the position, but only the visible page loads now. For example, with page
     * 2 showing, tabs 0, 1 and 3 only store the coordinates, with their loaded flag cleared.
     */
    private void updateChildLocation(double lat, double lng) {
        int currentPage = viewPager.getCurrentItem();
        FragmentAdapter adapter = (FragmentAdapter) viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            SelectAddressMapChildFragment f = (SelectAddressMapChildFragment) adapter.getItem(i);
            f.updateLocation(lat, lng);

            if (i == currentPage) {
                f.loadData();//为当前展示的fragment刷新数据
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context cast to Activity; it is cleared again in onDetach and onDestroyView.
        activity = (Activity) getContext();
        orientationListener = new OrientationListener(getContext());
        orientationListener.setOrientationListener(this);
        // Orientation updates run from attach until onDetach stops them.
        orientationListener.start();

        searchHelper = new ObjectHolder(context);
        registerHolder(searchHelper);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
        orientationListener.stop();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created with this fragment as its BDLocationListener and destroyed in onDestroyView.
        locationHelper = new LocationHelper(getContext(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity = null;
        locationHelper.destroy();
        if (mapView != null) {
            // MapView needs its lifecycle forwarded; onResume and onPause below do the same.
            mapView.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onMapLoaded() {
        // Centers the map on the coordinates cached in LocationCache2, not on a fresh fix.
        double lat = LocationCache2.getInstance().getLat();
        double lng = LocationCache2.getInstance().getLon();
        moveMapTo(lat, lng);
    }


    /**
     * 地图定位到经纬度：lat,lng
     *
     * @param lat 纬度
     * @param lng 经度
     */
    private void moveMapTo(double lat, double lng) {
        // Skipped once activity has been cleared, so no map animation runs after the view is
        // destroyed or the fragment is detached.
        if (activity != null) {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, lng), DEFAULT_ZOOM);
            baiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Fixes without a city are dropped; accepted ones are handed to the UI thread because
        // onLocationResult updates views.
        if (!TextUtils.isEmpty(bdLocation.getCity())) {
            if (activity != null) {
                getActivity().runOnUiThread(() -> onLocationResult(bdLocation));
            }
        }
    }

    public void onLocationResult(BDLocation location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        accuracy = location.getRadius();
        // The heading from a fix is used only while the sensor has not supplied one, that is,
        // while direction is still 0.
        if (direction == 0)
            direction = location.getDirection();


        updateMyLocation();
        // Only a user-requested relocate moves the map, sets the city label and reloads the tabs;
        // routine fixes only update the marker.
        if (locating) {

            cityName = location.getCity();

            cityText.setText(cityName);
            moveMapTo(this.latitude, this.longitude);
            updateChildLocation(this.latitude, this.longitude);

            locating = false;
        }
    }

    private void updateMyLocation() {
        // Nothing is drawn before a first fix (latitude 0) or before the map exists.
        if (latitude == 0 || baiduMap == null) {
            return;
        }
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(accuracy)
                .direction(direction)
                .latitude(latitude)
                .longitude(longitude)
                .build();
        baiduMap.setMyLocationData(locationData);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.location_navigation);
        // NORMAL mode leaves the camera in place, and true shows the heading with the custom
        // navigation icon.
        MyLocationConfiguration mapConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, descriptor);
        baiduMap.setMyLocationConfigeration(mapConfiguration);
    }


    @Override
    public void onConnectHotSpotMessage(String s, int i) {
    }

    @Override
    public void onOrientationChanged(float x) {
        // Each sensor reading redraws the marker using the latest fix.
        this.direction = x;
        updateMyLocation();
    }


    public void searchSuggestions(String q) {
        // q is passed twice, and the callback keeps q so the fallback query can reuse it.
        searchHelper.searchSuggestions(q, q, list -> onSuggestionResult(q, list));


    }


    public void onSuggestionResult(String q, List<BaiduSuggestionInfo.ResultBean> suggestions) throws Exception {
        // A null or empty list falls back to the second query in reverseGeocode.
        if (suggestions == null || suggestions.size() == 0) {
            reverseGeocode(q);
            return;
        }

        for (BaiduSuggestionInfo.ResultBean r : suggestions) {
            if (TextUtils.isEmpty(r.name))
                continue;

            if (r.location == null)
                continue;

            // The first suggestion with a name and strictly positive lat and lng wins; entries
            // with no location or at (0, 0) are passed over, and if none qualify the map stays
            // put.
            if (r.location.lat > 0 && r.location.lng > 0) {
                moveMapTo(r.location.lat, r.location.lng);
                break;
            }
        }
    }

    public void reverseGeocode(String q) {
        // Passes q twice plus false; its results go through the same first-valid-entry rule, with
        // no further fallback.
        searchHelper.searchCitySuggestions(q, q, false, list -> onPlaceSuggestions(list));
    }

    public void onPlaceSuggestions(List<BaiduSuggestionInfo.ResultBean> suggestions) throws Exception {
        for (BaiduSuggestionInfo.ResultBean r : suggestions) {
            if (TextUtils.isEmpty(r.name))
                continue;

            if (r.location == null)
                continue;

            if (r.location.lat > 0 && r.location.lng > 0) {
                moveMapTo(r.location.lat, r.location.lng);
                break;
            }
        }
    }


    /**
     * A city chosen from the list resets the search box to address mode, updates the label and
     * moves the map to that city through suggestions.
     */
    public void onEventMainThread(CitySelectEvent event) {
        searchInput.setHint(getResources().getString(R.string.addr_map_page_city_hint));
        searchInput.setText("");
        searchInput.setFocusable(false);
        searchInput.setFocusableInTouchMode(false);
        cityText.setText(event.cityItemInfo.getCityName());
        cityName = event.cityItemInfo.getCityName();
        searchSuggestions(cityName);

    }

    /**
     * Same handling for a city picked from the search results.
     */
    public void onEventMainThread(CitySearchSelectEvent event) {
        searchInput.setHint(getResources().getString(R.string.addr_map_page_city_hint));
        searchInput.setText("");
        searchInput.setFocusable(false);
        searchInput.setFocusableInTouchMode(false);
        cityText.setText(event.cityItemInfo.getCityName());
        cityName = event.cityItemInfo.getCityName();
        searchSuggestions(cityName);
    }

    private void rotateArrow() {
        if (arrowView != null) {
            // Flips between 0 and 180 degrees over 300 ms; any rotation other than exactly 0
            // animates back to 0.
            if (arrowView.getRotation() == 0)
                arrowView.animate().rotation(180).setDuration(300).start();
            else
                arrowView.animate().rotation(0).setDuration(300).start();
        }
    }

    /**
     * Resets the search box to address mode and flips the arrow without touching the city label.
     */
    public void onEventMainThread(CityListFragmentStatusEvent event) {
        searchInput.setHint(getResources().getString(R.string.addr_map_page_city_hint));
        searchInput.setText("");
        searchInput.setFocusable(false);
        searchInput.setFocusableInTouchMode(false);
        rotateArrow();
    }

}
