/*
 * Builds the address requests for the drink section. Each one returns an Observable from the
 * HttpRequest builder that posts a JSON body with the current user id and parses the reply into a
 * ResponseJson of the stated type. Requests that need a position get it in one of two ways. The
 * mall variants take coordinates from the caller and use HomeLocationCache when both are zero. The
 * others read LocationCache2 and fall back to LocationCache when its latitude is zero. Every
 * method is static and builds a fresh parameter map, so no state is kept between calls.
 */
package com.b2c1919.app.model;

import android.text.TextUtils;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.AddressExist;
import com.b2c1919.app.model.entity.AddressInfo;
import com.b2c1919.app.model.entity.DrinkAddressType;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.HomeLocationCache;
import com.biz.http.LocationCache;
import com.biz.http.LocationInfo;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.biz.util.GsonUtil;
import com.biz.util.MathUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LocationCache2;

//饮料地址
public class DrinkAddressModel {

    /**
     * Lists the user's addresses for a given point. The caller's pair is used unless compareEquals
     * finds both lat and lon equal to zero, in which case the home location cache supplies both
     * values. Only the pair (0, 0) triggers the fallback: a point such as lat 0, lon 121.5 is sent
     * exactly as given.
     */
    public static Observable<ResponseJson<List<AddressInfo>>> addressListMall(double lat, double lon) {
        Map<String, Object> params = new HashMap<>();
        if (MathUtil.compareEquals(lat, 0d) && MathUtil.compareEquals(lon, 0d)) {
            LocationInfo loeLocationInfo = HomeLocationCache.getInstance().getLocationInfo();
            params.put("lat", loeLocationInfo.lat);
            params.put("lon", loeLocationInfo.lon);
        } else {
            params.put("lat", lat);
            params.put("lon", lon);
        }
        // The anonymous TypeToken subclass keeps the full generic type
        // ResponseJson<List<AddressInfo>> at runtime, so the reply can be parsed into typed
        // AddressInfo objects and not generic maps.
        return HttpRequest.<ResponseJson<List<AddressInfo>>>builder()
                .url(R.string.drinkAddressList)
                .userId(UserModel.getInstance().getUserId())
                .addBody(GsonUtil.toJson(params))
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AddressInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * Uses the same coordinate choice as addressListMall and adds the address id. The reply is
     * typed as the address list, so the delete call hands the caller a list as well.
     */
    public static Observable<ResponseJson<List<AddressInfo>>> deleteAddressMall(long addressId, double lat, double lon) {
        Map<String, Object> params = new HashMap<>();
        if (MathUtil.compareEquals(lat, 0d) && MathUtil.compareEquals(lon, 0d)) {
            LocationInfo loeLocationInfo = HomeLocationCache.getInstance().getLocationInfo();
            params.put("lat", loeLocationInfo.lat);
            params.put("lon", loeLocationInfo.lon);
        } else {
            params.put("lat", lat);
            params.put("lon", lon);
        }
        // The id goes into the same flat map as lat and lon, so the server receives a single JSON
        // object holding all three keys.
        params.put("id", addressId);
        return HttpRequest.<ResponseJson<List<AddressInfo>>>builder()
                .addBody(GsonUtil.toJson(params))
                .url(R.string.drinkDeleteAddress)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AddressInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * Lists addresses from the cached location, not from caller coordinates. Only latitude is
     * tested: if LocationCache2 reports lat 0, with any lon, its LocationInfo is discarded and
     * replaced by the one from LocationCache.
     */
    public static Observable<ResponseJson<List<AddressInfo>>> addressList() {
        Map<String, Object> params = new HashMap<>();
        LocationInfo locationInfo = LocationCache2.getInstance().getLocationInfo();
        if (MathUtil.compareEquals(locationInfo.lat, 0d)) {
            // The whole LocationInfo object is replaced, not just lat, so lat and lon are always
            // read from the same cache and never mixed across the two sources.
            locationInfo = LocationCache.getInstance().getLocationInfo();
            params.put("lat", locationInfo.lat);
            params.put("lon", locationInfo.lon);
        } else {
            params.put("lat", locationInfo.lat);
            params.put("lon", locationInfo.lon);
        }
        return HttpRequest.<ResponseJson<List<AddressInfo>>>builder()
                .url(R.string.drinkAddressList)
                .userId(UserModel.getInstance().getUserId())
                .addBody(GsonUtil.toJson(params))
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AddressInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * Cache-based counterpart of deleteAddressMall. It applies the
     * LocationCache2-then-LocationCache choice from addressList and then adds the address id.
     */
    public static Observable<ResponseJson<List<AddressInfo>>> deleteAddress(long addressId) {
        Map<String, Object> params = new HashMap<>();
        LocationInfo locationInfo = LocationCache2.getInstance().getLocationInfo();
        if (MathUtil.compareEquals(locationInfo.lat, 0d)) {
            locationInfo = LocationCache.getInstance().getLocationInfo();
            params.put("lat", locationInfo.lat);
            params.put("lon", locationInfo.lon);
        } else {
            params.put("lat", locationInfo.lat);
            params.put("lon", locationInfo.lon);
        }
        // As in deleteAddressMall, the id is added only after the coordinates have been chosen.
        params.put("id", addressId);
        return HttpRequest.<ResponseJson<List<AddressInfo>>>builder()
                .addBody(GsonUtil.toJson(params))
                .url(R.string.drinkDeleteAddress)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AddressInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * The body comes entirely from AddressInfo.toDrinkJson rather than from a map built here, so
     * the fields sent are exactly what that method writes. This method adds no coordinates of its
     * own.
     */
    public static Observable<ResponseJson<List<AddressInfo>>> addAddress(AddressInfo addressInfo) {
        return HttpRequest.<ResponseJson<List<AddressInfo>>>builder()
                .addBody(addressInfo.toDrinkJson())
                .url(R.string.drinkAddAddress)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AddressInfo>>>() {
                }.getType())
                .requestPI();
    }

    //修改地址
    public static Observable<ResponseJson<List<AddressInfo>>> updateAddress(AddressInfo addressInfo) {
        // Posts the same toDrinkJson body to the same drinkAddAddress resource that addAddress
        // uses. The two requests differ only by the AddressInfo passed in.
        return HttpRequest.<ResponseJson<List<AddressInfo>>>builder()
                .addBody(addressInfo.toDrinkJson())
                .url(R.string.drinkAddAddress)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AddressInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * Mall form of adding an address: same drinkAddAddress URL, with the body built by
     * toAddDrinkMallJson.
     */
    public static Observable<ResponseJson<List<AddressInfo>>> addDrinkMallAddress(AddressInfo addressInfo) {
        return HttpRequest.<ResponseJson<List<AddressInfo>>>builder()
                .addBody(addressInfo.toAddDrinkMallJson())
                .url(R.string.drinkAddAddress)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AddressInfo>>>() {
                }.getType())
                .requestPI();
    }

    //修改地址
    public static Observable<ResponseJson<List<AddressInfo>>> updateDrinkMallAddress(AddressInfo addressInfo) {
        // Mall form of updating an address: it also targets drinkAddAddress, with the body built
        // by toUpdateDrinkMallJson.
        return HttpRequest.<ResponseJson<List<AddressInfo>>>builder()
                .addBody(addressInfo.toUpdateDrinkMallJson())
                .url(R.string.drinkAddAddress)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AddressInfo>>>() {
                }.getType())
                .requestPI();
    }


    /**
     * Requests the DrinkAddressType for the current cached position. It uses the same
     * latitude-zero fallback from LocationCache2 to LocationCache as addressList.
     */
    public static Observable<ResponseJson<DrinkAddressType>> getAddressType() {
        HashMap<String, Object> hashMap = new HashMap<>();
        LocationInfo locationInfo = LocationCache2.getInstance().getLocationInfo();
        if (MathUtil.compareEquals(locationInfo.lat, 0d)) {
            locationInfo = LocationCache.getInstance().getLocationInfo();
            hashMap.put("lat", locationInfo.lat);
            hashMap.put("lon", locationInfo.lon);
        } else {
            hashMap.put("lat", locationInfo.lat);
            hashMap.put("lon", locationInfo.lon);
        }
        return HttpRequest.<ResponseJson<DrinkAddressType>>builder()
                .addBody(GsonUtil.toJson(hashMap))
                .url(R.string.drinkAddressType)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<DrinkAddressType>>() {
                }.getType())
                .requestPI();
    }

    /**
     * Saves the company address. The id is sent only when wid is non-zero: wid 0 gives a body with
     * lat, lon, destination and cityName only, while wid 42 adds "id": 42. The coordinates are
     * sent as passed, with no cache fallback.
     */
    public static Observable<ResponseJson<Object>> saveCompany(long wid, double lat, double lon,
                                                               String destination, String cityName, String districtName) {
        HashMap<String, Object> params = new HashMap<>();
        if (wid != 0) {
            params.put("id", wid);
        }
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("destination", destination);
        params.put("cityName", cityName);
        // districtName is omitted when TextUtils.isEmpty reports it null or of length zero.
        // destination and cityName are put into the map without such a check.
        if (!TextUtils.isEmpty(districtName)) {
            params.put("districtName", districtName);
        }
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody(GsonUtil.toJson(params))
                .url(R.string.drinkSaveCompany)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .requestPI();
    }


    /**
     * Same shape as saveCompany: hid is the optional id (left out when 0), districtName is left
     * out when empty, and the target is drinkSaveFamily.
     */
    public static Observable<ResponseJson<Object>> saveFamily(long hid, double lat, double lon,
                                                              String destination, String cityName, String districtName) {
        HashMap<String, Object> params = new HashMap<>();
        if (hid != 0) {
            params.put("id", hid);
        }
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("destination", destination);
        params.put("cityName", cityName);
        if (!TextUtils.isEmpty(districtName)) {
            params.put("districtName", districtName);
        }
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody(GsonUtil.toJson(params))
                .url(R.string.drinkSaveFamily)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .requestPI();
    }


    /**
     * Sends no body. Apart from the user id set on the builder, no input is passed, and the reply
     * is parsed as an AddressExist.
     */
    public static Observable<ResponseJson<AddressExist>> getAddressExistObservable() {
        return HttpRequest.<ResponseJson<AddressExist>>builder()
                .url(R.string.drinkCheckExist)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<AddressExist>>() {
                }.getType())
                .requestPI();
    }
}
