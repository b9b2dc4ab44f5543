/*
 * Holds one LocationInfo for the app in memory and mirrors it as JSON in shared preferences under
 * a fixed file name and key. The lazily created singleton reads the stored JSON once, when it is
 * constructed. Every setter edits the in-memory object through getLocationInfo, which creates a
 * blank object when nothing was loaded, and then calls save to write the whole object back. The
 * text getters return an empty string in place of null or empty.
 */
package unnamed;

import android.text.TextUtils;

import com.biz.http.LocationInfo;
import com.biz.http.application.HttpApplication;
import com.biz.util.GsonUtil;
import com.biz.util.MathUtil;
import com.biz.util.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;

public class LocationCache2 {

	public boolean enabled = true;

	public static final String LOCATION_TARGET_CACHE = "LocationTargetCache";
	/**
	 * Same text as the file name; used as the key of the single entry inside that file.
	 */
	private static final String CACHE_KEY = "LocationTargetCache";

	private LocationInfo locationInfo;//位置信息

	private LocationCache2() {
		// Loading in the constructor means storage is read only once, when the holder class
		// creates the singleton; later changes made outside this object are not picked up.
		load();
	}

	private void load() {
		String json = SharedPreferencesUtil.get(HttpApplication.getAppContext(),
				LOCATION_TARGET_CACHE, CACHE_KEY);
		// With no stored JSON the field stays null until getLocationInfo creates a blank object.
		if (!TextUtils.isEmpty(json)) {
			// The anonymous TypeToken subclass carries the full LocationInfo type for Gson to
			// deserialize into.
			locationInfo = (LocationInfo) GsonUtil.fromJson(
					json, new TypeToken<LocationInfo>() {
					}.getType());
		}
	}

	public void save() {
		// While nothing has been loaded or set, save writes nothing. Every setter calls
		// getLocationInfo first, so after any setter the object exists and is written.
		if (locationInfo != null) {
			SharedPreferencesUtil.set(HttpApplication.getAppContext(),
					LOCATION_TARGET_CACHE, CACHE_KEY, GsonUtil.toJson(locationInfo));
		}
	}

	public static LocationCache2 getInstance() {
		return LocationCacheHolder.instance;
	}

	/**
	 * The JVM initializes this holder class on the first getInstance call, which makes creation
	 * lazy and done once without explicit locking.
	 */
	public static class LocationCacheHolder {
		private static final LocationCache2 instance = new LocationCache2();
	}

	/**
	 * 设置经纬度
	 *
	 * @param lat 纬度
	 * @param lng 经度
	 */
	public void setLatLng(double lat, double lng) {
		// Unlike setLatLngIfValid, this stores the coordinates even when both are 0.
		LocationInfo locationInfo = getLocationInfo();
		locationInfo.lat = lat;
		locationInfo.lon = lng;
		save();
	}

	public void setAddress(String address) {
		getLocationInfo().address = address;
		save();
	}

	/**
	 * 设置选择城市的名字
	 *
	 * @param cityName 城市名
	 */
	public void setCityName(String cityName) {
		getLocationInfo().cityName = cityName;
		save();
	}


	/**
	 * 设置baidu选择城市的名字
	 *
	 * @param name 城市名
	 */
	public void setBaiduCityName(String name) {
		getLocationInfo().baiduCityName = name;
		save();
	}

	/**
	 * 设置选择城市的id
	 *
	 * @param cityId 城市id
	 */
	public void setCityId(long cityId) {
		getLocationInfo().cityId = cityId;
		save();
	}

	public String getCityName() {
		LocationInfo locationInfo = getLocationInfo();
		// TextUtils.isEmpty is true for both null and "", so callers of these getters never get
		// null.
		return TextUtils.isEmpty(locationInfo.cityName) ? "" : locationInfo.cityName;
	}

	public String getAddress() {
		LocationInfo locationInfo = getLocationInfo();
		return TextUtils.isEmpty(locationInfo.address) ? "" : locationInfo.address;
	}

	public LocationInfo getLocationInfo() {
		// The lazy creation here is what lets every setter write a field without its own null
		// check.
		if (locationInfo == null) {
			locationInfo = new LocationInfo();
		}
		return locationInfo;
	}

	public void setWarehouseDepot(long id, String name) {
		getLocationInfo().warehouseDepotId = id;
		// Both calls return the same object, so the id and the name land on one LocationInfo that
		// is saved once.
		getLocationInfo().warehouseDepotName = name;
		save();
	}

	public void setDepot(long id, String name) {
		LocationInfo locationInfo = getLocationInfo();
		locationInfo.depotId = id;
		locationInfo.depotName = name;
		save();
	}

	public void setLatLngAddress(double lat, double lon, String addr) {
		// A pair in which both coordinates compare equal to 0 is treated as no fix and ignored;
		// for example (0, 0) returns without saving, while (0, 116.4) is stored because only one
		// value is 0.
		if (MathUtil.compareEquals(lat, 0) && MathUtil.compareEquals(lon, 0)) {
			return;
		}
		LocationInfo locationInfo = getLocationInfo();
		locationInfo.lat = lat;
		locationInfo.lon = lon;
		locationInfo.address = addr;
		save();
	}

	public void setLatLngIfValid(double lat, double lon) {
		// Same zero-pair guard as setLatLngAddress, but the stored address is left as it is.
		if (MathUtil.compareEquals(lat, 0) && MathUtil.compareEquals(lon, 0)) {
			return;
		}

		LocationInfo locationInfo = getLocationInfo();
		locationInfo.lat = lat;
		locationInfo.lon = lon;
		save();
	}

	public void setProvince(long provinceId, String provinceName) {
		LocationInfo locationInfo = getLocationInfo();
		locationInfo.provinceId = provinceId;
		locationInfo.provinceName = provinceName;
		save();
	}

	public void setBaiduProvinceName(String name) {
		getLocationInfo().baiduProvinceName = name;
		save();
	}

	public double getLat() {
		LocationInfo locationInfo = getLocationInfo();
		return locationInfo.lat;
	}

	public double getLon() {
		LocationInfo locationInfo = getLocationInfo();
		return locationInfo.lon;
	}

	public void setBaiduDistrict(String districtName) {
		getLocationInfo().baiduDistrict = districtName;
		save();
	}

	/**
	 * Returns "" when the district was never set or was set to null or empty.
	 */
	public String getBaiduDistrict() {
		LocationInfo locationInfo = getLocationInfo();
		return TextUtils.isEmpty(locationInfo.baiduDistrict) ? "" : locationInfo.baiduDistrict;
	}
}
