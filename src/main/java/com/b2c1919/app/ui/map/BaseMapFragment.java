/*
 * Base fragment for map screens built on the Baidu map SDK. It owns the map view, the zoom and
 * locate buttons, a geocoder, a POI search, a location helper and an optional orientation sensor,
 * and it receives all of their callbacks. Location results arrive in onReceiveLocation, which
 * stops locating and either draws the user's position or calls onLocationFailed. Subclasses fill
 * in the many empty callbacks and hooks. initMap must run once the fragment view exists, and the
 * lifecycle methods forward resume, pause and destroy to the map view while releasing the search
 * and location objects.
 */
package com.b2c1919.app.ui.map;

import android.Manifest;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.b2c1919.app.ui.base.BaseFragment;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.biz.http.R;
import com.biz.util.LogUtil;
import com.biz.util.MathUtil;
import com.biz.util.ToastUtils;

import unnamed.MapFragmentBooleanConsumer;

public class BaseMapFragment extends BaseFragment implements SensorEventListener,
        View.OnClickListener
        , BDLocationListener
        , BaiduMap.OnMapLoadedCallback
        , BaiduMap.OnMapStatusChangeListener
        , OnGetGeoCoderResultListener
        , OnGetPoiSearchResultListener {


    private LinearLayout controlLayout;

    public BaiduMap baiduMap;
    protected MapView mapView;

    protected ImageButton zoomInButton;
    protected ImageButton zoomOutButton;
    protected View locateButton;
    /**
     * Cleared when the first location is drawn, so only that first fix moves the camera. Later
     * fixes only update the location marker.
     */
    private boolean firstLocate = true;

    protected LocationHelper locationHelper;
    protected GeoCoder geoCoder;
    protected PoiSearch poiSearch;
    protected SensorManager sensorManager;
    protected Sensor rotationSensor;
    /**
     * Previous orientation reading in degrees, compared with each new reading to filter out small
     * changes.
     */
    protected float lastAzimuth;

    protected InfoWindow infoWindow;
    protected BitmapDescriptor markerIcon;
    protected ImageView centerMarker;

    /**
     * Map status captured on each button click; its target is the centre used when zooming.
     */
    protected MapStatus lastMapStatus = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These objects are created on attach, before any view exists. Constructing LocationHelper
        // also starts locating immediately, with this fragment as the listener.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        locationHelper = new LocationHelper(context, this);
        markerIcon = BitmapDescriptorFactory.fromResource(2130903059);
    }


    public void initMap() {
        // Needs getView() to be non-null. The map view and locate button must exist in the layout,
        // because they are dereferenced directly, while both zoom buttons are optional and the
        // centre marker may come back null.
        mapView = (MapView) getView().findViewById(R.id.map_view);

        baiduMap = mapView.getMap();
        // Compass and rotate gestures are turned off, so the map stays north-up.
        baiduMap.getUiSettings().setCompassEnabled(false);
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);

        baiduMap.setOnMapLoadedCallback(this);
        baiduMap.setOnMapStatusChangeListener(this);

        zoomInButton = (ImageButton) getView().findViewById(R.id.button_zoom_in);
        if (zoomInButton != null) {
            zoomInButton.setOnClickListener(this);
        }
        zoomOutButton = (ImageButton) getView().findViewById(R.id.button_zoom_out);
        if (zoomOutButton != null) {
            zoomOutButton.setOnClickListener(this);
        }

        locateButton = getView().findViewById(R.id.button_locate);
        locateButton.setOnClickListener(this);

        // setupMapControls turns the scale control on and the next line turns it off again, so the
        // scale ends up hidden.
        setupMapControls();
        mapView.showScaleControl(false);

        baiduMap.setMyLocationEnabled(true);

        centerMarker = (ImageView) getView().findViewById(R.id.image_view_marker);
    }


    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }

    /**
     * Locating is stopped after every result, so each request produces one fix. A fix at exactly
     * 0,0 latitude and longitude, as compared by MathUtil, is treated like null and goes to
     * onLocationFailed.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        setProgressVisible(false);
        LogUtil.print("onReceiveLocation");
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        if (location != null && !(MathUtil.compareEquals(location.getLatitude(), 0)
                && MathUtil.compareEquals(location.getLongitude(), 0))) {
            updateLocation(location);
        } else {
            onLocationFailed();
        }
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {
    }

    public void onLocationFailed() {

    }

    public void updateLocation(BDLocation location) {
        showLocationOverlay(location, -1);
    }

    /**
     * If there is no client or it is not started, the helper restarts it, which reapplies the
     * options. Otherwise the running client is asked for a fresh fix.
     */
    public void requestLocation() {
        if (locationHelper.getLocationClient() == null || !locationHelper.getLocationClient().isStarted()) {
            locationHelper.restartLocation();
        } else {
            if (locationHelper.getLocationClient().isStarted()) {
                locationHelper.getLocationClient().requestLocation();
            }
        }
    }


    @Override
    public void onResume() {
        // The fine-location permission is requested before super.onResume, and the result goes to
        // a consumer built from this fragment. The map view is resumed only if initMap has already
        // set it.
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, MapFragmentBooleanConsumer.create(this));
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * A denial only shows a long toast; nothing else changes here.
     */
    public void onLocationPermissionResult(Boolean b) throws Exception {
        if (!b) {
            ToastUtils.showLong(getActivity(), getString(R.string.text_error_permission));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The map view, location helper and POI search are released before super.onDestroy. The
        // helper and search fields are nulled so later null checks skip them, while the geocoder
        // is destroyed but its field is kept.
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper = null;
        }
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The marker bitmap is created in onAttach and recycled here, so it lives exactly as long
        // as the attachment.
        if (markerIcon != null) {
            markerIcon.recycle();
        }
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
    }

    /**
     * Places the scale control at point 0,0 and the zoom controls at 0,100. It hides the built-in
     * zoom controls, since the fragment has its own buttons, and then redraws the map view.
     */
    public void setupMapControls() {
        getResources().getDisplayMetrics();


        Point scaleLocation = new Point(0, 0);
        mapView.setScaleControlPosition(scaleLocation);
        Point zoomLocation = new Point(0, 100);
        mapView.setZoomControlsPosition(zoomLocation);

        mapView.showScaleControl(true);
        mapView.showZoomControls(false);
        mapView.invalidate();
    }

    /**
     * The radiRes argument is not used; the location is turned into a LatLng and drawn with 1 as
     * the resource argument.
     */
    public Overlay showLocationOverlay(final BDLocation location, int radiRes) {
        return drawMyLocation(new LatLng(location.getLatitude(), location.getLongitude()), 1);
    }

    /**
     * Does nothing until initMap has set baiduMap. The first call animates the camera to the point
     * at the current zoom. Every call sets location data with accuracy 500 and direction 100, in
     * normal mode with direction enabled and no custom icon. The method always returns null.
     */
    public Overlay drawMyLocation(final LatLng latLng, int myRes) {
        if (baiduMap != null) {
            if (firstLocate) {
                firstLocate = false;
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, baiduMap.getMapStatus().zoom);
                baiduMap.animateMapStatus(update);
            }
            LogUtil.print("location");
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(500)
                    .direction(100)
                    .latitude(latLng.latitude)
                    .longitude(latLng.longitude).build();
            baiduMap.setMyLocationData(locData);
            MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
            baiduMap.setMyLocationConfigeration(config);
        }
        return null;
    }


    /**
     * Zoom moves one level around the current centre through setMapStatus, without animation. With
     * a maximum of 20, pressing zoom-in at 20 disables that button, and a later zoom-out to 19
     * enables it again. Zoom-out works the same way at the minimum level.
     */
    @Override
    public void onClick(View v) {
        dismissKeyboard(v);
        if (baiduMap == null) {
            return;
        }
        float curLevel = baiduMap.getMapStatus().zoom;
        lastMapStatus = baiduMap.getMapStatus();
        switch (v.getId()) {
            case R.id.button_zoom_in:
                if (lastMapStatus != null) {
                    if (curLevel < mapView.getMap().getMaxZoomLevel()) {
                        MapStatus status = new MapStatus.Builder()
                                .target(lastMapStatus.target)
                                .zoom(curLevel + 1).build();
                        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(status));
                        if (zoomOutButton != null) {
                            zoomOutButton.setEnabled(true);
                        }
                        onZoomedIn();
                    } else {
                        zoomInButton.setEnabled(false);
                    }
                }
                break;
            case R.id.button_zoom_out:
                if (lastMapStatus != null) {
                    if (curLevel > mapView.getMap().getMinZoomLevel()) {
                        MapStatus status = new MapStatus.Builder()
                                .target(lastMapStatus.target)
                                .zoom(curLevel - 1).build();
                        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(status));
                        if (zoomInButton != null) {
                            zoomInButton.setEnabled(true);
                        }
                        onZoomedOut();
                    } else {
                        zoomOutButton.setEnabled(false);
                    }
                }
                break;
            case R.id.button_locate:
                // The subclass hook runs before the location request.
                onLocateClick();
                requestLocation();
                break;
        }
    }

    public void onZoomedIn() {
    }

    public void onZoomedOut() {
    }

    public void onLocateClick() {
    }

    public LocationHelper getLocationHelper() {
        return locationHelper;
    }


    /**
     * Uses the orientation sensor type and registers only when both the service and the sensor
     * exist. unregisterSensor dereferences sensorManager, so registerSensor must have run first.
     */
    public void registerSensor() {
        sensorManager = (SensorManager) getBaseActivity().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        if (rotationSensor != null) {
            sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unregisterSensor() {
        sensorManager.unregisterListener(this);
    }


    /**
     * values[0] is the azimuth in degrees. The listener fires only when the angle moves by more
     * than 1 degree from the previous reading: 10.0 to 10.8 is skipped, but 10.0 to 11.5 is
     * reported. Because lastAzimuth updates on every reading, a drift of under one degree per
     * event is never reported.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float angle = sensorEvent.values[0];
            if (Math.abs(angle - lastAzimuth) > 1 && angleListener != null) {
                angleListener.onAngleChanged(angle);
            }
            lastAzimuth = angle;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Receives azimuth changes. While no listener is set, readings are still tracked but not
     * passed on.
     */
    public interface AngleListener {
        public void onAngleChanged(float angle);
    }

    private AngleListener angleListener;

    public void setAngleListener(AngleListener angleListener) {
        this.angleListener = angleListener;
    }
}
