/*
 * Wraps a Baidu LocationClient. Construction creates the client, registers the given listener and
 * immediately starts locating with a 5000 ms timeout and address lookup. Callers then stop,
 * restart or destroy it. destroy nulls the client, so a later restartLocation builds a new one,
 * and the disposable set is cleared whenever location is stopped.
 */
package com.b2c1919.app.ui.map;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import io.reactivex.disposables.CompositeDisposable;

public class LocationHelper {

    public static final int DEFAULT_TIMEOUT = 5000;

    /**
     * Subscriptions added here are cleared each time stopLocation runs on a live client.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    private Context context;
    private LocationClient locationClient;
    private BDLocationListener locationListener;

    /**
     * No listener is supplied with this constructor, so initClient registers a null listener.
     */
    public LocationHelper(Context context) {
        this.context = context;
        initClient();
    }


    public LocationHelper(Context context, BDLocationListener locationListener) {
        this.context = context;
        this.locationListener = locationListener;
        initClient();
    }


    private void initClient() {
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(locationListener);
        startLocation(DEFAULT_TIMEOUT, true);
    }


    /**
     * Builds a fresh option set on every call, with the address included only when geocode is
     * true, along with description, POI list and device direction in battery-saving mode. It does
     * nothing after destroy has nulled the client.
     */
    public void startLocation(int timeout, boolean geocode) {
        if (locationClient != null) {
            LocationClientOption option = new LocationClientOption();
            // 打开gps
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(geocode);
            option.setTimeOut(timeout);
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            option.setNeedDeviceDirect(true);
            option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
            locationClient.setLocOption(option);
            locationClient.start();
        }
    }


    /**
     * The listener is removed before stopping. After this only restartLocation, which re-creates
     * the client, brings locating back.
     */
    public void destroy() {
        if (locationClient != null && locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
        }
        stopLocation();
        locationClient = null;
    }

    public void restartLocation() {
        if (locationClient == null) {
            initClient();
        } else {
            startLocation(DEFAULT_TIMEOUT, true);
        }
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
            disposables.clear();
        }
    }


    public LocationClient getLocationClient() {
        return locationClient;
    }

}
