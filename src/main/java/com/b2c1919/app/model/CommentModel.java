/*
 * Fetches one page of product comments: commentList posts the page number, product id and seckill
 * item id with the current user id, and parses the reply into a ProductComment.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.ProductComment;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

public class CommentModel {
    /**
     * Both ids are always sent, so a caller without a seckill item still has to pass a value for
     * seckillItemId; page is sent as given, with no range check here.
     */
    public static Observable<ResponseJson<ProductComment>> commentList(long productId,long seckillItemId, int page) {
        return HttpRequest.<ResponseJson<ProductComment>>builder()
                .addBody("page", page)
                .addBody("productId", productId)
                .addBody("seckillItemId", seckillItemId)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<ProductComment>>() {
                }.getType())
                .url(R.string.pi_user_comment)
                .requestPI();
    }

}
