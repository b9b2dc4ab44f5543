/*
 * Fetches suggested search keywords from two endpoints. Both methods post the current user id with
 * no body fields and parse the payload as a plain String. They differ only in the URL resource
 * they use.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

/**
 * 搜索关键词推荐
 */
public class SearchRecommendModel {

    /**
     * Uses the API_DRINK_SEARCH_RECOMMEND resource. No body is added, so the user id is the only
     * input.
     */
    public static Observable<ResponseJson<String>> drinkSearchRecommend() {
        return HttpRequest.<ResponseJson<String>>builder()
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<String>>() {
                }.getType()).url(R.string.API_DRINK_SEARCH_RECOMMEND)
                .requestPI();
    }

    /**
     * Identical to drinkSearchRecommend except that it uses the API_MALL_SEARCH_RECOMMEND URL
     * resource.
     */
    public static Observable<ResponseJson<String>> mallSearchRecommend() {
        return HttpRequest.<ResponseJson<String>>builder()
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<String>>() {
                }.getType()).url(R.string.API_MALL_SEARCH_RECOMMEND)
                .requestPI();
    }

}
