/*
 * Holds one LocationInfo in a lazily created process-wide instance and mirrors it to
 * SharedPreferences as JSON under a single key. The constructor reads that JSON back once, when
 * getInstance is first called. Every getter goes through getLocationInfo, so a cache never set
 * reads as zeros and nulls rather than failing. An id counts as set only when it is greater than
 * zero. NoSave changes live only in memory until save() runs.
 */
package com.biz.http;

import android.text.TextUtils;

import com.biz.http.application.HttpApplication;
import com.biz.util.GsonUtil;
import com.biz.util.MathUtil;
import com.biz.util.SharedPreferencesUtil;

/**
 * The delivery location the user chose (address, coordinates, city, province, district, depot
 * and warehouse depot). Signer sends it with every request so that the server answers for that
 * place. Plain setters save at once; the NoSave setters leave saving to a later save().
 */
public class HomeLocationCache {
    private static final String CACHE_FILE = "HomeLocationCache";
    private static final String CACHE_KEY = "HomeLocationCache";

    private LocationInfo locationInfo;

    private HomeLocationCache() {
        String json = SharedPreferencesUtil.get(HttpApplication.getAppContext(), CACHE_FILE, CACHE_KEY);
        if (!TextUtils.isEmpty(json)) {
            // A missing or empty entry leaves locationInfo null; getLocationInfo then supplies an
            // empty one.
            locationInfo = GsonUtil.fromJson(json, LocationInfo.class);
        }
    }

    public static HomeLocationCache getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        /**
         * Created when Holder is first touched, which happens in getInstance; class initialisation
         * runs it only once.
         */
        private static final HomeLocationCache instance = new HomeLocationCache();
    }

    public void save() {
        // Writes the whole object, so any pending NoSave changes are persisted too.
        SharedPreferencesUtil.set(HttpApplication.getAppContext(), CACHE_FILE, CACHE_KEY,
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

    public boolean isExistCity() {
        // An id of 0, the value when nothing was stored, or a negative id counts as no city.
        return getLocationInfo().cityId > 0;
    }

    public long getCityId() {
        return getLocationInfo().cityId;
    }

    public boolean isExistProvince() {
        return getLocationInfo().provinceId > 0;
    }

    public long deliveryProvinceId() {
        return getLocationInfo().provinceId;
    }

    /**
     * True once coordinates other than (0, 0) are set.
     */
    public boolean isLocation() {
        // Only the exact point (0, 0), as compared by MathUtil.compareEquals, counts as unset.
        // Latitude 0 with longitude 120 counts as located.
        return !(MathUtil.compareEquals(deliveryLat(), 0) && MathUtil.compareEquals(deliveryLon(), 0));
    }

    public double deliveryLat() {
        return getLocationInfo().lat;
    }

    public double deliveryLon() {
        return getLocationInfo().lon;
    }

    public boolean isExistDepot() {
        return getLocationInfo().depotId > 0;
    }

    public long depotId() {
        return getLocationInfo().depotId;
    }

    public boolean isExistWareHouse() {
        return getLocationInfo().warehouseDepotId > 0;
    }

    public long warehouseDepotId() {
        return getLocationInfo().warehouseDepotId;
    }

    public void setAddress(String address) {
        getLocationInfo().address = address;
        save();
    }

    public void setLocation(double lat, double lon, String address) {
        // Setting fields and then saving keeps memory and storage in step. The NoSave form skips
        // only the save.
        setLocationNoSave(lat, lon, address);
        save();
    }

    public void setLocationNoSave(double lat, double lon, String address) {
        LocationInfo info = getLocationInfo();
        info.lat = lat;
        info.lon = lon;
        info.address = address;
    }

    /**
     * Moves the point and keeps the address.
     */
    public void setLocationNoSave(double lat, double lon) {
        LocationInfo info = getLocationInfo();
        info.lat = lat;
        info.lon = lon;
    }

    public void setCity(long cityId, String cityName) {
        setCityNoSave(cityId, cityName);
        save();
    }

    public void setCityNoSave(long cityId, String cityName) {
        LocationInfo info = getLocationInfo();
        info.cityId = cityId;
        info.cityName = cityName;
    }

    public void setProvince(long provinceId, String provinceName) {
        setProvinceNoSave(provinceId, provinceName);
        save();
    }

    public void setProvinceNoSave(long provinceId, String provinceName) {
        LocationInfo info = getLocationInfo();
        info.provinceId = provinceId;
        info.provinceName = provinceName;
    }

    public void setDistrict(String districtName) {
        setDistrictNoSave(districtName);
        save();
    }

    public void setDistrictNoSave(String districtName) {
        // Only a name is stored for the district; there is no district id.
        getLocationInfo().districtName = districtName;
    }

    public void setDepot(long depotId, String depotName) {
        setDepotNoSave(depotId, depotName);
        save();
    }

    public void setDepotNoSave(long depotId, String depotName) {
        LocationInfo info = getLocationInfo();
        info.depotId = depotId;
        info.depotName = depotName;
    }

    public void setWarehouseDepot(long warehouseDepotId, String warehouseDepotName) {
        setWarehouseDepotNoSave(warehouseDepotId, warehouseDepotName);
        save();
    }

    /**
     * The warehouse depot is kept separate from depotId, and isExistWareHouse checks only this id.
     */
    public void setWarehouseDepotNoSave(long warehouseDepotId, String warehouseDepotName) {
        LocationInfo info = getLocationInfo();
        info.warehouseDepotId = warehouseDepotId;
        info.warehouseDepotName = warehouseDepotName;
    }
}
