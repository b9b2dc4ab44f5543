/*
 * Fetches a page of promotion products. The method builds a map of query values, serializes it
 * with GsonUtil into one JSON body, and posts it with the current user id to the promotion list
 * endpoint. The typed Observable returned by requestPI is handed back to the caller.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.ProductPromotion;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.biz.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 促销活动
 */

public class ProductPromotionModel {

    /**
     * @param categoryId   非必须
     */
    public static Observable<ResponseJson<ProductPromotion>> getPromotion(int page, String saleTagName, long categoryId) {
        // A map is used so that an optional key can be left out entirely rather than sent with a
        // placeholder value.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("saleTagName", saleTagName);
        // Zero means no category. For example, page 1 with categoryId 0 produces a body holding
        // only "page" and "saleTagName", while categoryId 12 adds "categoryId": 12.
        if (categoryId != 0) {
            map.put("categoryId", categoryId);
        }
        // The serialized map goes in as a single body string, the same way the product searches
        // pass SearchEntity.toJson.
        return HttpRequest.<ResponseJson<ProductPromotion>>builder().addBody(GsonUtil.toJson(map))
                .url(R.string.API_GET_PROMOTION_LIST)
                .userId(UserModel.getInstance().getUserId()).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<ProductPromotion>>() {
                }.getType()).requestPI();
    }


}
