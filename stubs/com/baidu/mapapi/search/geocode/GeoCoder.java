// Stand-in for the Baidu map SDK's GeoCoder: reverse geocodes through the server stand-in's /baidu/geocoder/v2/.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BaiduWebSearch;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        final LatLng point = option.location;
        BaiduWebSearch.get("/baidu/geocoder/v2/", reply -> deliver(toResult(point, reply)),
                "location", point.latitude + "," + point.longitude, "pois", "1");
        return true;
    }

    private void deliver(ReverseGeoCodeResult result) {
        if (!destroyed && listener != null) {
            listener.onGetReverseGeoCodeResult(result);
        }
    }

    private static ReverseGeoCodeResult toResult(LatLng point, JsonObject reply) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = point;
        result.poiList = new ArrayList<>();
        if (reply == null || !reply.has("result") || reply.get("status").getAsInt() != 0) {
            result.error = reply == null ? SearchResult.ERRORNO.NETWORK_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        JsonObject body = reply.getAsJsonObject("result");
        result.address = text(body, "formatted_address");
        if (body.has("location")) {
            JsonObject location = body.getAsJsonObject("location");
            result.location = new LatLng(location.get("lat").getAsDouble(), location.get("lng").getAsDouble());
        }
        ReverseGeoCodeResult.AddressComponent component = new ReverseGeoCodeResult.AddressComponent();
        if (body.has("addressComponent")) {
            JsonObject address = body.getAsJsonObject("addressComponent");
            component.province = text(address, "province");
            component.city = text(address, "city");
            component.district = text(address, "district");
            component.street = text(address, "street");
            component.streetNumber = text(address, "street_number");
        }
        result.addressDetail = component;
        if (body.has("pois")) {
            for (JsonElement element : body.getAsJsonArray("pois")) {
                JsonObject poi = element.getAsJsonObject();
                PoiInfo info = new PoiInfo();
                info.name = text(poi, "name");
                info.address = text(poi, "addr");
                info.uid = text(poi, "uid");
                info.city = component.city;
                if (poi.has("point")) {
                    JsonObject xy = poi.getAsJsonObject("point");
                    info.location = new LatLng(xy.get("y").getAsDouble(), xy.get("x").getAsDouble());
                }
                result.poiList.add(info);
            }
        }
        return result;
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
