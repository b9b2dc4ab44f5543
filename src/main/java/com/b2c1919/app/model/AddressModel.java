/*
 * Builds the receiver-address and address-label requests, each returning an Observable that emits
 * the parsed ResponseJson. Every method sets the current user id from UserModel, posts with
 * REST_POST, and passes HttpRequest the Gson type to parse into through a TypeToken; the methods
 * differ in endpoint resource and body. Coordinates come from three places: LocationCache2 for the
 * full address list, LocationCache for label calls, and caller arguments for filtering and
 * deletion. Location and user id are evaluated when the method is called, so an Observable built
 * earlier carries the values from that moment.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.model.entity.LabelInfo;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.LocationCache;
import com.biz.http.LocationInfo;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.biz.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LocationCache2;

public class AddressModel {


    /**
     * Uses the same endpoint and body keys as getAllFilterAddress, except that the coordinates
     * come from the LocationInfo stored in LocationCache2 rather than from the caller.
     */
    public static Observable<ResponseJson<List<AddressNewInfo>>> getAllAddress() {

        LocationInfo info =LocationCache2.getInstance().getLocationInfo();

        return HttpRequest.<ResponseJson<List<AddressNewInfo>>>builder()
                .addBody("lat", info.lat)
                .addBody("lon", info.lon)
                .url(R.string.pi_receiver_address)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AddressNewInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * Label listing takes its coordinates from LocationCache, which is a different cache from the
     * one getAllAddress reads.
     */
    public static Observable<ResponseJson<List<LabelInfo>>> getAllLabels() {
        return HttpRequest.<ResponseJson<List<LabelInfo>>>builder()
                .addBody("lat", LocationCache.getInstance().lat())
                .addBody("lon", LocationCache.getInstance().lon())
                .url(R.string.pi_receiver_tag_list)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<LabelInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * The body comes entirely from AddressNewInfo.toAddOrUpdateAddressJson() instead of separate
     * key/value fields, and the reply is parsed as a list of addresses.
     */
    public static Observable<ResponseJson<List<AddressNewInfo>>> addOrUpdateAddress(AddressNewInfo newInfo) {
        return HttpRequest.<ResponseJson<List<AddressNewInfo>>>builder()
                .addBody(newInfo.toAddOrUpdateAddressJson())
                .url(R.string.pi_receiver_address_update)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AddressNewInfo>>>() {
                }.getType())
                .requestPI();
    }


    /**
     * Like addOrUpdateAddress, the entity builds the whole body, here through
     * LabelInfo.toAddOrUpdateLabelJson(), and the reply is a label list.
     */
    public static Observable<ResponseJson<List<LabelInfo>>> addOrUpdateLabel(LabelInfo info) {
        return HttpRequest.<ResponseJson<List<LabelInfo>>>builder()
                .addBody(info.toAddOrUpdateLabelJson())
                .url(R.string.pi_receiver_tag_update)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<LabelInfo>>>() {
                }.getType())
                .requestPI();
    }


    /**
     * Deletes a label by id together with the LocationCache coordinates, and parses the reply as a
     * label list, the same type getAllLabels returns.
     */
    public static Observable<ResponseJson<List<LabelInfo>>> deleteLabel(long id) {
        return HttpRequest.<ResponseJson<List<LabelInfo>>>builder()
                .addBody("id", id)
                .addBody("lat", LocationCache.getInstance().lat())
                .addBody("lon", LocationCache.getInstance().lon())
                .url(R.string.pi_receiver_tag_delete)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<LabelInfo>>>() {
                }.getType())
                .requestPI();
    }


    /**
     * The body is a map serialized by GsonUtil, so id 12, lat 30.5 and lon 104.0 become one JSON
     * object with the keys lat, lon and id. Because it is a HashMap, the key order in that JSON is
     * not fixed. The raw ResponseJson type gives no element type, so the data payload is not bound
     * to a model class.
     */
    public static Observable<ResponseJson> deleteAddress(long id,double lat,double lon) {

        Map<String,Object>  map = new HashMap<String, Object>();

        map.put("lat",lat);
        map.put("lon",lon);
        map.put("id", id );

        return HttpRequest.<ResponseJson>builder()
                .addBody(GsonUtil.toJson(map))
                .url(R.string.pi_receiver_address_delete)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson>() {
                }.getType())
                .requestPI();

    }


    /**
     * Sends only the address id, serialized as {"id": ...}, and expects a single AddressNewInfo
     * back rather than a list.
     */
    public static Observable<ResponseJson<AddressNewInfo>> checkStore(long id ) {

        Map<String,Object>  map = new HashMap<String, Object>();

        map.put("id", id );

        return HttpRequest.<ResponseJson<AddressNewInfo>>builder()
                .addBody(GsonUtil.toJson(map))
                .url(R.string.pi_receiver_check)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<AddressNewInfo>>() {
                }.getType())
                .requestPI();

    }


    /**
     * Caller-supplied coordinates let the address list be fetched for a point other than the
     * cached one.
     */
    public static Observable<ResponseJson<List<AddressNewInfo>>> getAllFilterAddress(double lat,double lon) {

        return HttpRequest.<ResponseJson<List<AddressNewInfo>>>builder()
                .url(R.string.pi_receiver_address)
                .userId(UserModel.getInstance().getUserId())
                .addBody("lat", lat)
                .addBody("lon", lon)
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AddressNewInfo>>>() {
                }.getType())
                .requestPI();

    }





}
