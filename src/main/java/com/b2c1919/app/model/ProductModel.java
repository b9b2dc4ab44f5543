/*
 * Static wrappers for the product endpoints. Each method builds an HttpRequest with the current
 * user id from UserModel, the POST method, an endpoint URL taken from a string resource, a body
 * and a Gson TypeToken, then returns the Observable from requestPI. The methods share no state and
 * need no call order. The user id is read again on every call, so a change of user affects only
 * requests built afterwards.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.PageInfo;
import com.b2c1919.app.model.entity.ProductFields;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductListInfo;
import com.b2c1919.app.model.entity.SearchEntity;
import com.b2c1919.app.model.entity.SecKillProductInfo;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

public class ProductModel {

    /**
     * Sends only the category id as the body field "categoryId". The request differs from
     * getProductFilter only in its URL resource.
     */
    public static Observable<ResponseJson<ProductListInfo>> searchList(long categoryId) {
        // The anonymous TypeToken subclass keeps the full generic type
        // ResponseJson<ProductListInfo>, which a class literal would erase, so Gson can parse the
        // nested payload type.
        return HttpRequest.<ResponseJson<ProductListInfo>>builder().userId(UserModel.getInstance().getUserId())
                .url(R.string.API_PRODUCT_SEARCH_LIST).restMethod(RestMethodEnum.REST_POST)
                .addBody("categoryId", categoryId)
                .setToJsonType(new TypeToken<ResponseJson<ProductListInfo>>() {
                }.getType()).requestPI();
    }

    /**
     * Has the same body and result type as searchList, but the URL resource is API_PRODUCT_FILTER.
     * Builder calls may come in any order here, since the chain is only finished by requestPI.
     */
    public static Observable<ResponseJson<ProductListInfo>> getProductFilter(long categoryId) {
        return HttpRequest.<ResponseJson<ProductListInfo>>builder()
                .addBody("categoryId", categoryId)
                .userId(UserModel.getInstance().getUserId()).url(R.string.API_PRODUCT_FILTER).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<ProductListInfo>>() {
                }.getType()).requestPI();
    }

    /**
     * The body is the whole JSON string from SearchEntity.toJson, not separate fields, so paging
     * and filter keys follow that method's layout. The result is a PageInfo page of ProductInfo.
     */
    public static Observable<ResponseJson<PageInfo<ProductInfo>>> searchNew(SearchEntity searchEntity) {
        return HttpRequest.<ResponseJson<PageInfo<ProductInfo>>>builder().addBody(searchEntity.toJson())
                .userId(UserModel.getInstance().getUserId()).url(R.string.API_PRODUCT_SEARCH_NEW).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<PageInfo<ProductInfo>>>() {
                }.getType()).requestPI();
    }

    /**
     * Posts the product id as "id" and parses the payload as a single ProductInfo.
     */
    public static Observable<ResponseJson<ProductInfo>> getProductDetail(long id) {
        return HttpRequest.<ResponseJson<ProductInfo>>builder().addBody("id", id)
                .url(R.string.API_PRODUCT_DETAIL)
                .userId(UserModel.getInstance().getUserId()).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<ProductInfo>>() {
                }.getType()).requestPI();
    }

    /**
     * Builds the same request as getProductDetail: the same URL resource, body field, method and
     * result type.
     */
    public static Observable<ResponseJson<ProductInfo>> getProductDetailNew(long id) {
        return HttpRequest.<ResponseJson<ProductInfo>>builder().addBody("id", id)
                .url(R.string.API_PRODUCT_DETAIL)
                .userId(UserModel.getInstance().getUserId()).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<ProductInfo>>() {
                }.getType()).requestPI();
    }

    /**
     * Uses the same "id" body as the detail calls but a separate URL resource, and parses the
     * payload as SecKillProductInfo instead of ProductInfo.
     */
    public static Observable<ResponseJson<SecKillProductInfo>> getSecKillProductDetail(long id) {
        return HttpRequest.<ResponseJson<SecKillProductInfo>>builder().addBody("id", id)
                .url(R.string.API_PRODUCT_SEC_KILL)
                .userId(UserModel.getInstance().getUserId()).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<SecKillProductInfo>>() {
                }.getType()).requestPI();
    }

    /**
     * Sends the same SearchEntity JSON as searchNew and searchByCoupon. Only the URL resource
     * tells the three apart.
     */
    public static Observable<ResponseJson<PageInfo<ProductInfo>>> search(SearchEntity searchEntity) {
        return HttpRequest.<ResponseJson<PageInfo<ProductInfo>>>builder().addBody(searchEntity.toJson())
                .userId(UserModel.getInstance().getUserId()).url(R.string.API_PRODUCT_SEARCH).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<PageInfo<ProductInfo>>>() {
                }.getType()).requestPI();
    }
    /**
     * Takes the SearchEntity JSON unchanged. Any coupon criteria must already be set inside the
     * entity, because no extra field is added here.
     */
    public static Observable<ResponseJson<PageInfo<ProductInfo>>> searchByCoupon(SearchEntity searchEntity) {
        return HttpRequest.<ResponseJson<PageInfo<ProductInfo>>>builder().addBody(searchEntity.toJson())
                .userId(UserModel.getInstance().getUserId()).url(R.string.API_PRODUCT_SEARCH_BY_COUPON).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<PageInfo<ProductInfo>>>() {
                }.getType()).requestPI();
    }

    /**
     * The page size is fixed at 6 for every call. Callers pass only the product id, and the
     * payload is a plain List rather than a PageInfo.
     */
    public static Observable<ResponseJson<List<ProductInfo>>> recommend(long productId) {
        return HttpRequest.<ResponseJson<List<ProductInfo>>>builder().addBody("productId", productId)
                .addBody("pageSize", 6)
                .userId(UserModel.getInstance().getUserId()).url(R.string.API_PRODUCT_RECOMMENDED).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<ProductInfo>>>() {
                }.getType()).requestPI();
    }

    /**
     * Posts the id as "id" and parses the payload as ProductFields.
     */
    public static Observable<ResponseJson<ProductFields>> fields(long id) {
        return HttpRequest.<ResponseJson<ProductFields>>builder().addBody("id", id)
                .userId(UserModel.getInstance().getUserId())
                .url(R.string.API_PRODUCT_FIELDS).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<ProductFields>>() {
                }.getType()).requestPI();
    }

}
