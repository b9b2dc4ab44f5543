/*
 * Carries out server-side cart operations: add, set quantity, delete one, delete in batch, load
 * the full cart, and load the item count. Each builds an HttpRequest with the current user id from
 * UserModel, REST_POST, and a TypeToken naming the parsed response, then returns an Observable
 * that emits the ResponseJson. Three methods, loadCartAllNumber, change and search, call the same
 * count endpoint with no body. They differ only in how the reply is parsed: as CartResponseInfo,
 * as an Integer, or as a product list.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.CartAddInfo;
import com.b2c1919.app.model.entity.CartBatchDelInfo;
import com.b2c1919.app.model.entity.CartBatchDelResponse;
import com.b2c1919.app.model.entity.CartResponseInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartServerModel {
    public static final int MAX_COUNT = 99;


    /**
     * 添加到购物车
     * @param productCode
     * @param traceId
     * @param quantity
     * @return
     */
    public static Observable<ResponseJson<CartAddInfo>> addCart(String productCode, String traceId, int quantity) {
        // traceId is sent alongside productCode and quantity. The reply is a CartAddInfo, unlike
        // the set and delete calls, which return CartResponseInfo.
        return HttpRequest.<ResponseJson<CartAddInfo>>builder()
                .addBody("productCode", productCode)
                .addBody("traceId", traceId)
                .addBody("quantity", quantity)
                .url(R.string.pi_cart_new_add)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CartAddInfo>>() {}.getType())
                .requestPI();
    }

    /**
     * 设置购物车数目
     * @param name
     * @param productId
     * @param productCode
     * @param quantity
     * @return
     */
    public static Observable<ResponseJson<CartResponseInfo>> setCart(String name, long productId, String productCode, int quantity){
        // Unlike addCart, this sends name and productId as well as productCode together with the
        // quantity.
        return HttpRequest.<ResponseJson<CartResponseInfo>>builder()
                .addBody("name", name)
                .addBody("productId", productId)
                .addBody("productCode", productCode)
                .addBody("quantity", quantity)
                .url(R.string.pi_cart_new_set)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CartResponseInfo>>() {}.getType())
                .requestPI();
    }



    /**
     * 单个删除
     * @param productCode
     * @param quantity
     * @return
     */
    public static Observable<ResponseJson<CartResponseInfo>> del(String productCode, int quantity){
        // Sends productCode and a quantity, and the reply is the same CartResponseInfo that
        // setCart returns.
        return HttpRequest.<ResponseJson<CartResponseInfo>>builder()
                .addBody("productCode", productCode)
                .addBody("quantity", quantity)
                .url(R.string.pi_cart_new_del)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CartResponseInfo>>() {}.getType())
                .requestPI();
    }

    /**
     * 批量删除
     * @param items
     * @return
     */
    public static Observable<ResponseJson<CartBatchDelResponse>> batchDel(List<CartBatchDelInfo> items) {
        // The items list is wrapped under a single "items" key and serialized with a new Gson
        // instance. Two entries therefore give a body shaped like {"items":[{...},{...}]}, with
        // each entry's fields taken from CartBatchDelInfo.
        Map<String, Object> map = new HashMap<>();
        map.put("items", items);
        return HttpRequest.<ResponseJson<CartBatchDelResponse>>builder()
                .addBody(new Gson().toJson(map))
                .url(R.string.pi_cart_new_batchdel)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CartBatchDelResponse>>() {}.getType())
                .requestPI();
    }

    /**
     * 加载所有的产品
     * @return
     */
    public static Observable<ResponseJson<CartResponseInfo>> loadCarts(){
        // Sends no body fields besides the user id, and the whole cart comes back as one
        // CartResponseInfo.
        return HttpRequest.<ResponseJson<CartResponseInfo>>builder()
                .url(R.string.pi_cart_new_load_all)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CartResponseInfo>>() {}.getType())
                .requestPI();
    }


    /**
     * 加载购物车总数
     * @return
     */
    public static Observable<ResponseJson<CartResponseInfo>> loadCartAllNumber(){
        return HttpRequest.<ResponseJson<CartResponseInfo>>builder()
                .url(R.string.pi_cart_new_load_number)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CartResponseInfo>>() {}.getType())
                .requestPI();
    }
    /**
     * 请求购物车总数接口，结果按Integer解析
     * @return
     */
    public static Observable<ResponseJson<Integer>> change(){
        // Sends the same request as loadCartAllNumber; only the TypeToken differs, so the data
        // field must hold a bare number for this parse to succeed.
        return HttpRequest.<ResponseJson<Integer>>builder()
                .url(R.string.pi_cart_new_load_number)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Integer>>() {}.getType())
                .requestPI();
    }
    /**
     * 请求购物车总数接口，结果按产品列表解析
     * @return
     */
    public static Observable<ResponseJson<List<ProductInfo>>> search(){
        // Sends the same count request again, with the data field parsed as a list of ProductInfo.
        return HttpRequest.<ResponseJson<List<ProductInfo>>>builder()
                .url(R.string.pi_cart_new_load_number)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<ProductInfo>>>() {}.getType())
                .requestPI();
    }
}
