/*
 * Wraps three cart requests keyed by a depot and a list of product ids, each posted through the
 * HttpRequest builder with the user id and parsed through a TypeToken. getList also sends a
 * position and returns DrinkCartInfo. addEvent and removeEvent send only the depot and the
 * products, and their reply data is typed only as Object.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.DrinkCartInfo;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

public class DrinkCartModel {

    /**
     * Body fields are added one at a time with addBody(key, value). The depot goes out under the
     * key "deptId", and lat and lon are sent as given, with no fallback to a cached location when
     * they are zero.
     */
    public static Observable<ResponseJson<DrinkCartInfo>> getList(long depotId, List<Long> productIdList, double lat, double lon) {
        return HttpRequest.<ResponseJson<DrinkCartInfo>>builder()
                .addBody("productIds", productIdList)
                .addBody("deptId", depotId)
                .addBody("lat", lat)
                .addBody("lon", lon)
                .url(R.string.drinkCartList)
                .setToJsonType(new TypeToken<ResponseJson<DrinkCartInfo>>() {
                }.getType())
                .restMethod(RestMethodEnum.REST_POST)
                .userId(UserModel.getInstance().getUserId())
                .requestPI();
    }

    /**
     * Sends the same productIds and deptId pair as getList but without coordinates. The reply data
     * is typed only as Object, so only the ResponseJson wrapper carries typed fields.
     */
    public static Observable<ResponseJson<Object>> addEvent(long depotId, List<Long> productIdList) {
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("productIds", productIdList)
                .addBody("deptId", depotId)
                .url(R.string.drinkCartAddEvent)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .restMethod(RestMethodEnum.REST_POST)
                .userId(UserModel.getInstance().getUserId())
                .requestPI();
    }

    /**
     * Mirror of addEvent that targets drinkCartRemoveEvent with the same body keys.
     */
    public static Observable<ResponseJson<Object>> removeEvent(long depotId, List<Long> productIdList) {
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("productIds", productIdList)
                .addBody("deptId", depotId)
                .url(R.string.drinkCartRemoveEvent)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .restMethod(RestMethodEnum.REST_POST)
                .userId(UserModel.getInstance().getUserId())
                .requestPI();
    }
}
