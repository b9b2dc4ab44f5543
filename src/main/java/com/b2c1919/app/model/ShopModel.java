/*
 * Static requests for vendor shop details, nearby store details and adding a shop favourite. Each
 * method posts one identifying string plus the current user id to the endpoint named by its URL
 * resource. It then returns the Observable from requestPI, and no state is shared between the
 * methods.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.ShopInfo;
import com.b2c1919.app.model.entity.StoreInfo;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

public class ShopModel {

    /**
     * Sends the vendor id as "vendorId" and parses the reply as ShopInfo.
     */
    public static Observable<ResponseJson<ShopInfo>> getShopDetail(String vendorId) {
        return HttpRequest.<ResponseJson<ShopInfo>>builder().addBody("vendorId", vendorId)
                .url(R.string.API_GET_SHOP_DETAIL)
                .userId(UserModel.getInstance().getUserId()).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<ShopInfo>>() {
                }.getType()).requestPI();
    }

    /**
     * The store is identified by "emallDepotCode", not by a vendor id, and the reply is parsed as
     * StoreInfo.
     */
    public static Observable<ResponseJson<StoreInfo>> getStoreNearByDetail(String emallDepotCode) {
        return HttpRequest.<ResponseJson<StoreInfo>>builder().addBody("emallDepotCode", emallDepotCode)
                .url(R.string.API_GET_STORE_NEAR_BY_DETAIL)
                .userId(UserModel.getInstance().getUserId()).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<StoreInfo>>() {
                }.getType()).requestPI();
    }

    /**
     * Posts the id as "id". With the raw ResponseJson type the reply has no typed payload, so only
     * the envelope is usable.
     */
    public static Observable<ResponseJson> addFav(String id) {
        return HttpRequest.<ResponseJson>builder().addBody("id", id).url(R.string.API_ADD_SHOP_FAVOR)
                .userId(UserModel.getInstance().getUserId()).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson>() {
                }.getType()).requestPI();
    }

}
