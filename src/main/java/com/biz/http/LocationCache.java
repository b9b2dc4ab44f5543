package com.biz.http;

import android.text.TextUtils;

import com.biz.http.application.HttpApplication;
import com.biz.util.GsonUtil;
import com.biz.util.MathUtil;
import com.biz.util.SharedPreferencesUtil;

/**
 * The device's own position (the last location fix, its city, province and district) and the
 * session token. Both are sent with every signed request and persisted in SharedPreferences, so
 * they outlive the process. Every setter saves at once.
 */
public class LocationCache {
    private static final String CACHE_FILE = "LocationCache";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_AUTH_TOKEN = "authToken";

    private LocationInfo locationInfo;
    private String authToken;

    private LocationCache() {
        String json = SharedPreferencesUtil.get(HttpApplication.getAppContext(), CACHE_FILE, KEY_LOCATION);
        if (!TextUtils.isEmpty(json)) {
            locationInfo = GsonUtil.fromJson(json, LocationInfo.class);
        }
        authToken = SharedPreferencesUtil.get(HttpApplication.getAppContext(), CACHE_FILE, KEY_AUTH_TOKEN);
    }

    public static LocationCache getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final LocationCache instance = new LocationCache();
    }

    private void save() {
        SharedPreferencesUtil.set(HttpApplication.getAppContext(), CACHE_FILE, KEY_LOCATION,
                GsonUtil.toJson(getLocationInfo()));
    }

    /**
     * The cached info itself; created empty on first use.
     */
    public LocationInfo getLocationInfo() {
        if (locationInfo == null) {
            locationInfo = new LocationInfo();
        }
        return locationInfo;
    }

    /**
     * True once a fix other than (0, 0) is known.
     */
    public boolean isLocation() {
        return !(MathUtil.compareEquals(lat(), 0) && MathUtil.compareEquals(lon(), 0));
    }

    public double lat() {
        return getLocationInfo().lat;
    }

    public double lon() {
        return getLocationInfo().lon;
    }

    public long cityId() {
        return getLocationInfo().cityId;
    }

    public String cityName() {
        return getLocationInfo().cityName;
    }

    public void setLocation(double lat, double lon, String address) {
        LocationInfo info = getLocationInfo();
        info.lat = lat;
        info.lon = lon;
        info.address = address;
        save();
    }

    public void setCityId(long cityId, String cityName) {
        LocationInfo info = getLocationInfo();
        info.cityId = cityId;
        info.cityName = cityName;
        save();
    }

    public void setCityName(String cityName) {
        getLocationInfo().cityName = cityName;
        save();
    }

    public void setProvinceName(String provinceName) {
        getLocationInfo().provinceName = provinceName;
        save();
    }

    public void setDistrictName(String districtName) {
        getLocationInfo().districtName = districtName;
        save();
    }

    public String getAuthToken() {
        return authToken;
    }

    /**
     * null (at logout) removes the token.
     */
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
        SharedPreferencesUtil.set(HttpApplication.getAppContext(), CACHE_FILE, KEY_AUTH_TOKEN, authToken);
    }
}
