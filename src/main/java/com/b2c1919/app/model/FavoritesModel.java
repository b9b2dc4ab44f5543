/*
 * Wraps the server calls for a user's favourite products and shops: adding a product, paging
 * through saved products and shops, deleting chosen products or shops, and clearing everything.
 * Each method builds one POST request with the shared HttpRequest builder, tags it with the
 * current user id from UserModel, and returns an Observable that the caller must subscribe to. The
 * TypeToken handed to setToJsonType keeps the full generic response type, so Gson can parse the
 * payload into the matching entity. The class holds no state.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.FavoritesProductInfo;
import com.b2c1919.app.model.entity.FavoritesShop;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.biz.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoritesModel {

    /**
     * Sends a single product id as the "productId" body field. The reply is parsed as a raw
     * ResponseJson, so only its status fields are useful to the caller.
     */
    public static Observable<ResponseJson> favouriteAdd(Long productId) {
        return HttpRequest.<ResponseJson>builder()
                .addBody("productId", productId)
                .url(R.string.jsoncall_favourite_add)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson>() {}.getType())
                .requestPI();
    }

    /**
     * The page argument goes through unchanged as "page". Callers decide how pages are numbered
     * and when to stop asking.
     */
    public static Observable<ResponseJson<FavoritesProductInfo>> getFavoritesProducts(int page) {
        return HttpRequest.<ResponseJson<FavoritesProductInfo>>builder()
                .addBody("page", page)
                .url(R.string.jsoncall_get_favoritesproducts)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<FavoritesProductInfo>>() {}.getType())
                .requestPI();
    }

    /**
     * Pages through favourite shops the same way that getFavoritesProducts pages through products,
     * but against the shop endpoint and with FavoritesShop as the payload type.
     */
    public static Observable<ResponseJson<FavoritesShop>> getFavoritesShops(int page) {
        return HttpRequest.<ResponseJson<FavoritesShop>>builder()
                .addBody("page", page)
                .url(R.string.jsoncall_get_favoritesshops)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<FavoritesShop>>() {}.getType())
                .requestPI();
    }

    /**
     * The ids are wrapped in a map and turned into one JSON body, not sent as form fields, so the
     * list is kept as an array. For example, ["3","7"] becomes {"ids":["3","7"]}.
     */
    public static Observable<ResponseJson> delFavoritesProduct(List<String> productIds) {
        Map map = new HashMap();
        map.put("ids",productIds);

        return HttpRequest.<ResponseJson>builder()
                .addBody(GsonUtil.toJson(map))
                .url(R.string.jsoncall_del_favoritesproducts)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson>() {}.getType())
                .requestPI();
    }

    /**
     * Builds the same {"ids":[...]} body as delFavoritesProduct, but sends it to the shop-deletion
     * endpoint.
     */
    public static Observable<ResponseJson> delFavoritesVendor(List<String> vendorIds) {
        Map map = new HashMap();
        map.put("ids",vendorIds);
        return HttpRequest.<ResponseJson>builder()
                .addBody(GsonUtil.toJson(map))
                .url(R.string.jsoncall_del_favoritesshops)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson>() {}.getType())
                .requestPI();
    }

    /**
     * Sends no body at all, only the user id, and expects an untyped Object payload.
     */
    public static Observable<ResponseJson<Object>> clear() {
        return HttpRequest.<ResponseJson<Object>>builder()
                .url(R.string.jsoncall_favourite_clear)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {}.getType())
                .requestPI();
    }

}
