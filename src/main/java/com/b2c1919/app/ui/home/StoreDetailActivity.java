/*
 * Shows one store's details and the user's position on a Baidu map. The store code comes from an
 * intent extra, a deep-link query parameter, or saved state. loadStoreInfo passes it to the
 * presenter, which calls back showStoreInfo on success or onLoadError on failure. Location fixes
 * reach onReceiveLocation, are posted to the UI thread through handleLocation, and applyLocation
 * then draws the marker and writes the fix into the shared location caches. MapView lifecycle
 * calls are forwarded from the activity, and the app bar's scroll offset drives the toolbar's
 * alpha, icon and title colour.
 */
package com.b2c1919.app.ui.home;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.StoreInfo;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.map.LocationHelper;
import com.b2c1919.app.ui.shop.ShopDetailAdapter;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.widget.CenterScaleMapWrapper;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.biz.http.HomeLocationCache;
import com.biz.http.LocationCache;
import com.biz.widget.CustomDraweeView;
import com.biz.widget.ExpandGridView;

import java.text.DecimalFormat;

import unnamed.TextTagAdapter;
import unnamed.LocationCache2;
import unnamed.ShopDetailPresenter;

/**
 * 门店详情
 */
public class StoreDetailActivity
        extends BaseActivity
        implements BDLocationListener
        , BaiduMap.OnMapLoadedCallback
        , BaiduMap.OnMapStatusChangeListener {

    private AppBarLayout appBarLayout;
    private RecyclerView recyclerView;
    private CustomDraweeView logoImage;
    private TextView titleView, nameView, addressView, phoneView, distanceView, businessHoursView;
    private ExpandGridView mainBusinessGrid;
    private View headerView;
    private View placeholderView;
    private ShopDetailAdapter adapter;
    /**
     * Presenter that performs the store-detail request; it is built with this activity and
     * registered through initViewModel before any load.
     */
    private ShopDetailPresenter viewModel;
    private String storeCode; //门店号
    private MapView mapView;
    private BaiduMap baiduMap; //地图相关
    private LatLng targetLatLng, userLatLng; //要到的point,用户的point
    /**
     * Zero means no bearing yet: updateMyLocation copies the direction of a fix only while this is
     * still 0, so the first non-zero direction sticks.
     */
    private float bearing = 0;
    private LocationHelper locationHelper;
    /**
     * Last fix with a non-empty city; applyLocation does nothing while it is null, and onDestroy
     * clears it.
     */
    private BDLocation currentLocation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968637);
        viewModel = new ShopDetailPresenter(this);
        initViewModel(viewModel);

        // On first creation the intent is read; after recreation the value written by
        // onSaveInstanceState is used instead.
        if (savedInstanceState == null) {
            storeCode = getIntent().getStringExtra("emallDepotCode");
            Uri uri = getIntent().getData();
            if (uri != null) {
                String storeCodeValue = uri.getQueryParameter("emallDepotCode");
                // The extra takes precedence, so the deep-link parameter is only used when the
                // extra is null or empty.
                if (TextUtils.isEmpty(storeCode))
                    storeCode = storeCodeValue;
            }
        } else {
            // Falls back to null when the key is absent from the saved bundle.
            storeCode = savedInstanceState.getString("emallDepotCode", null);
        }

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        mapView = (MapView) findViewById(R.id.map_view);
        baiduMap = mapView.getMap();
        titleView = (TextView) findViewById(R.id.title);
        nameView = (TextView) findViewById(R.id.shop_name);
        addressView = (TextView) findViewById(R.id.address);
        distanceView = (TextView) findViewById(R.id.distance);
        mainBusinessGrid = (ExpandGridView) findViewById(R.id.main_business);
        phoneView = (TextView) findViewById(R.id.phone);
        businessHoursView = (TextView) findViewById(R.id.tv_business_hours);

        //设置百度地图
        baiduMap.getUiSettings().setCompassEnabled(false);
        // With rotate and overlook gestures off, the map stays flat and unrotated.
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        baiduMap.setMyLocationEnabled(true);
        // 设置地图加载完成事件回调
        baiduMap.setOnMapLoadedCallback(this);
        baiduMap.setOnMapStatusChangeListener(this);

        mapView.showScaleControl(true);
        mapView.showZoomControls(false);

        // The MapView's parent must be a CenterScaleMapWrapper or this cast throws; its double-tap
        // zooms in one level through zoomIn.
        CenterScaleMapWrapper mapWrapper = (CenterScaleMapWrapper) mapView.getParent();
        mapWrapper.setOnDoubleTapListener(() -> zoomIn());

        titleView.setText(2131363325);
        mToolbar.setNavigationIcon(com.biz.http.R.drawable.ic_back_white);
        titleView.setTextColor(getResources().getColor(com.biz.http.R.color.white));

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        logoImage = (CustomDraweeView) findViewById(R.id.logo_si);
        adapter = new ShopDetailAdapter();
        // Recommended products are laid out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        headerView = LayoutInflater.from(this).inflate(2130969112, null);

        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);

        //请求服务接口
        loadStoreInfo();
    }

    /**
     * Raises the zoom by one level only while it is below 18.5, e.g. 17.8 becomes 18.8 while 18.6
     * stays unchanged; any exception from the map is swallowed so a double-tap cannot crash the
     * screen.
     */
    public void zoomIn() {
        try {
            float mapLevel = baiduMap.getMapStatus().zoom;
            if (mapLevel < 18.5) {
                mapLevel++;
                MapStatus ms = new MapStatus.Builder()
                        .zoom(mapLevel)
                        .build();
                MapStatusUpdate update = MapStatusUpdateFactory
                        .newMapStatus(ms);
                baiduMap.animateMapStatus(update);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The offset verticalOffset is zero or negative while collapsing. The toolbar alpha equals the collapsed
     * fraction: an offset of -150 with a scroll range of 300 gives 0.5. Only the fully collapsed
     * state switches to the other back icon and title colour.
     */
    public void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The bar counts as fully collapsed once the offset's magnitude reaches the total scroll
        // range.
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            mToolbar.setNavigationIcon(2130837722);
            titleView.setTextColor(getResources().getColor(2131689531));
        } else {
            mToolbar.setNavigationIcon(com.biz.http.R.drawable.ic_back_white);
            titleView.setTextColor(getResources().getColor(com.biz.http.R.color.white));
        }
        float scale = (float) 1 * Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        mToolbar.setAlpha(scale);
    }

    private void loadStoreInfo() {
        // Both callbacks are method references, so the presenter drives which one runs for a given
        // request.
        viewModel.loadStoreDetail(storeCode,
                this::showStoreInfo,
                this::onLoadError);
    }

    /**
     * A distance that is null or not numeric is skipped, so the remaining fields are still shown.
     */
    public void showStoreInfo(StoreInfo storeInfo) throws Exception {
        setProgressVisible(false);
        // Loads the store icon over HTTP into the logo view with a default background.
        LoadImageUtil.Builder().load(storeInfo.depotIco).defaultBack().http().build().imageOptions(2130903061).displayImage(logoImage);
        nameView.setText(storeInfo.emallDepotName);
        addressView.setText(storeInfo.depotAddress);
        phoneView.setText(storeInfo.tel);
        try {
            // "#.##" keeps at most two decimals and drops trailing zeros, e.g. "1.236" shows as
            // "1.24 km" and "2.50" as "2.5 km".
            distanceView.setText(new DecimalFormat("#.##").format(Double.parseDouble(storeInfo.distance)) + " km");
        } catch (NumberFormatException | NullPointerException e) {
        }
        // Shows the opening and closing times joined by a tilde; a missing time is printed as
        // "null".
        businessHoursView.setText(String.format("营业时间:  %s~%s", storeInfo.startBusinessTime, storeInfo.endBusinessTime));
        mainBusinessGrid.setAdapter(new TextTagAdapter(this, storeInfo.mainBusiness));

        // Replaces whatever the product list held with this store's recommended products.
        adapter.setNewData(storeInfo.recommendProducts);
    }

    /**
     * A failed load only hides the progress indicator; the views keep their previous content.
     */
    public void onLoadError(Throwable throwable) throws Exception {
        setProgressVisible(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the store code so a recreated activity reloads the same store.
        outState.putString("emallDepotCode", storeCode);
    }

    //重写生命周期方法
    @Override
    public void onResume() {
        super.onResume();
        // The map needs the activity's resume, pause and destroy calls forwarded to it; the null
        // checks guard against lifecycle calls before the view was looked up.
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
        // and stop the location service

        if (locationHelper != null) {
            locationHelper.destroy();
        }

        currentLocation = null;
    }

    /**
     * If the location client is already running, it asks for one fresh fix; otherwise it restarts
     * location. It does nothing while no helper is set.
     */
    public void requestLocation() {
        if (locationHelper != null) {
            if (locationHelper.getLocationClient() != null && locationHelper.getLocationClient().isStarted()) {
                if (locationHelper.getLocationClient().isStarted()) {
                    locationHelper.getLocationClient().requestLocation();
                }
            } else {
                locationHelper.restartLocation();
            }
        }
    }

    ////---------------------------------------定位监听-------------------------------------
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Location callbacks are handed to the UI thread because handling them touches the map and
        // shared state used by the UI.
        runOnUiThread(() -> handleLocation(bdLocation));
    }

    public void handleLocation(BDLocation bdLocation){
        // Fixes without a city name are ignored, so currentLocation always holds a fix with a
        // city.
        if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getCity())) {
            currentLocation = bdLocation;
            applyLocation();
        }
    }


    @Override
    public void onConnectHotSpotMessage(String s, int i) {
    }

    /**
     * 地图加载完成回调函数
     */
    @Override
    public void onMapLoaded() {
    }

    //百度地图
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {

    }

    void applyLocation() {
        if (currentLocation != null) {
            // Stops further updates once a usable fix has arrived.
            locationHelper.stopLocation();

            updateMyLocation(currentLocation);

            // A non-empty description loses its first occurrence of the character "在". Otherwise
            // the name of the first POI with a non-empty name becomes the description.
            if (!TextUtils.isEmpty(currentLocation.getLocationDescribe())) {
                currentLocation.setLocationDescribe(currentLocation.getLocationDescribe().replaceFirst("在", ""));
            } else if (currentLocation.getPoiList() != null && currentLocation.getPoiList().size() > 0) {
                for (Poi poi : currentLocation.getPoiList()) {
                    if (!TextUtils.isEmpty(poi.getName())) {
                        currentLocation.setLocationDescribe(poi.getName());
                        break;
                    }
                }
            }

            String address = currentLocation.getLocationDescribe();

            // A null description is stored as an empty string in LocationCache.
            LocationCache.getInstance().setLocation(currentLocation.getLatitude(),
                    currentLocation.getLongitude(),
                    address == null ? "" : address);
            LocationCache.getInstance().setCityName(currentLocation.getCity());
            LocationCache.getInstance().setProvinceName(currentLocation.getProvince());
            LocationCache.getInstance().setDistrictName(currentLocation.getDistrict());

            // The saved coordinates are read before anything is written, so the check below sees
            // the previous state.
            double currentlat = LocationCache2.getInstance().getLocationInfo().lat;
            double currentlon = LocationCache2.getInstance().getLocationInfo().lon;

            userLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            //仅当尚未保存坐标时
            if (currentlat == 0 || currentlon == 0) {
                // A latitude or longitude of exactly 0 counts as not yet saved; only then are the
                // address, coordinates, province and district copied into LocationCache2, and the
                // address into HomeLocationCache.
                LocationCache2.getInstance().setAddress(currentLocation.getLocationDescribe());
                HomeLocationCache.getInstance().setAddress(currentLocation.getLocationDescribe());
                LocationCache2.getInstance().setLatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                LocationCache2.getInstance().setBaiduProvinceName(currentLocation.getProvince());
                LocationCache2.getInstance().setBaiduDistrict(currentLocation.getDistrict());
            }
        }
    }

    private void updateMyLocation(BDLocation loc) {
        // Fixes with zero or negative latitude are ignored, which also excludes any
        // southern-hemisphere position.
        if (loc == null || loc.getLatitude() <= 0) return;

        if (bearing == 0) {
            bearing = loc.getDirection();
        }

        MyLocationData.Builder builder = new MyLocationData.Builder();
        // Accuracy is fixed at 500 instead of taken from the fix.
        builder.accuracy(500);
        builder.direction(bearing);
        builder.latitude(loc.getLatitude());
        builder.longitude(loc.getLongitude());
        MyLocationData locData = builder.build();
        baiduMap.setMyLocationData(locData);

        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(2130838614);

        // NORMAL mode draws the marker without recentring the map; the true flag shows the
        // direction arrow using the custom bitmap.
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true,
                bitmap);
        baiduMap.setMyLocationConfigeration(config);
    }

}
