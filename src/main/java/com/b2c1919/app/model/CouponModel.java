/*
 * Loads the coupon center: getCouponCategory fetches the categories, and getCouponCenterList
 * fetches the coupon items for one category id. Both post with the current user id and parse the
 * reply through a TypeToken into ResponseJson.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.CouponCategoryInfo;
import com.b2c1919.app.model.entity.CouponCenterItemInfo;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

public class CouponModel {

    /**
     * The category argument is sent under the key categoryId, with no check on its value here, and
     * the reply is parsed into a list of CouponCenterItemInfo.
     */
    public static Observable<ResponseJson<List<CouponCenterItemInfo>>> getCouponCenterList(long category) {
        return HttpRequest.<ResponseJson<List<CouponCenterItemInfo>>>builder()
                .url(R.string.pi_user_coupon_price)
                .addBody("categoryId", category)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<CouponCenterItemInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * Sends no body fields besides the user id, and the reply is a single CouponCategoryInfo
     * rather than a list.
     */
    public static Observable<ResponseJson<CouponCategoryInfo>> getCouponCategory() {
        return HttpRequest.<ResponseJson<CouponCategoryInfo>>builder()
                .url(R.string.pi_user_coupon_category)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CouponCategoryInfo>>() {
                }.getType())
                .requestPI();
    }



}
