/*
 * Reports cart contents to the server by product id. One call loads product details for a list of
 * ids, and the other two record that ids were added to or removed from the cart. All three post
 * the same body, a productIds list, with the current user id; they differ only in endpoint and in
 * the parsed response type.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

public class CartModel {
    /**
     * 根据产品id加载所有产品
     * @param productIds
     * @return
     */
    public static Observable<ResponseJson<List<ProductInfo>>> getList(List<Long> productIds) {
        // The list is sent as given under productIds, and the reply is parsed into one ProductInfo
        // per returned product.
        return HttpRequest.<ResponseJson<List<ProductInfo>>>builder()
                .addBody("productIds", productIds)
                .url(R.string.pi_cart_list)
                .setToJsonType(new TypeToken<ResponseJson<List<ProductInfo>>>() {
                }.getType())
                .restMethod(RestMethodEnum.REST_POST)
                .userId(UserModel.getInstance().getUserId())
                .requestPI();
    }

    /**
     * 加入购物车后上传给服务器，保存哪些产品被加入到了购物车中
     * @param productIds
     * @return
     */
    public static Observable<ResponseJson<Object>> addEvent(List<Long> productIds) {
        // The response data is parsed as a plain Object, so callers get no typed payload back,
        // only the ResponseJson envelope.
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("productIds", productIds)
                .url(R.string.pi_cart_add)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .restMethod(RestMethodEnum.REST_POST)
                .userId(UserModel.getInstance().getUserId())
                .requestPI();
    }

    /**
     * 从购物车移除产品后上传给服务器
     * @param productIds
     * @return
     */
    public static Observable<ResponseJson<Object>> removeEvent(List<Long> productIds) {
        // Takes the same body as addEvent; only the endpoint differs.
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("productIds", productIds)
                .url(R.string.pi_cart_remove)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .restMethod(RestMethodEnum.REST_POST)
                .userId(UserModel.getInstance().getUserId())
                .requestPI();
    }

}
