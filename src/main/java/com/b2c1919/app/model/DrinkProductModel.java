/*
 * Builds two product lookups, a new-product listing by category and a voice-order keyword search.
 * Each static method posts key-value fields with the current user id and returns an Observable of
 * a typed ResponseJson.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.ProductListInfo;
import com.b2c1919.app.model.entity.ProductVoiceSearchInfo;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

public class DrinkProductModel {

    /**
     * 指定分类查新品
     *
     * @param categoryId 分类ID
     */
    public static Observable<ResponseJson<ProductListInfo>> getBrand(long categoryId, long depotId) {
        // Both ids are always sent, including zero values; nothing here checks them.
        return HttpRequest.<ResponseJson<ProductListInfo>>builder()
                .userId(UserModel.getInstance().getUserId())
                .url(R.string.api_newProduct)
                .restMethod(RestMethodEnum.REST_POST)
                .addBody("categoryId", categoryId)
                .addBody("depotId", depotId)
                .setToJsonType(new TypeToken<ResponseJson<ProductListInfo>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 语音点单商品搜索
     *
     * @param keyword     商品搜索词
     * @param destination 商品搜索词的目的地
     * @param cityName    商品搜索词的市区信息
     */
    public static Observable<ResponseJson<ProductVoiceSearchInfo>> searchByVoice(double lat, double lon,String destination, String keyword, String cityName) {
        // destination, keyword and cityName are all Strings, so swapping them at a call site
        // compiles without error. Each value goes into the body under its own key exactly as
        // passed.
        return HttpRequest.<ResponseJson<ProductVoiceSearchInfo>>builder()
                .userId(UserModel.getInstance().getUserId())
                .url(R.string.api_product_voice_search)
                .restMethod(RestMethodEnum.REST_POST)
                .addBody("lat", lat)
                .addBody("lon", lon)
                .addBody("keyword", keyword)
                .addBody("destination", destination)
                .addBody("cityName", cityName)
                .setToJsonType(new TypeToken<ResponseJson<ProductVoiceSearchInfo>>() {

                }.getType())
                .requestPI();
    }
}
