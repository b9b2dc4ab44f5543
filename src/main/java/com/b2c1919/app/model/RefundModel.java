/*
 * Static request builders for the refund flow. Each one posts the current user id and a small body
 * to a refund endpoint named by a string resource, then returns the Observable from requestPI.
 * Order-based calls key on orderId, while the express, detail and cancel calls key on a returnId
 * string. No state is kept between calls.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.ApplyRefundInfo;
import com.b2c1919.app.model.entity.NewRefundDetailInfo;
import com.b2c1919.app.model.entity.RefundSubmitInfo;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

public class RefundModel {

    /**
     * Posts the order id as "orderId" and parses the reply as ApplyRefundInfo.
     */
    public static Observable<ResponseJson<ApplyRefundInfo>> applyRefund(long orderId) {
        return HttpRequest.<ResponseJson<ApplyRefundInfo>>builder().addBody("orderId", orderId)
                .userId(UserModel.getInstance().getUserId()).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<ApplyRefundInfo>>() {
                }.getType())
                .url(R.string.API_GET_REFUNDORDER).requestPI();
    }

    /**
     * The body is the JSON produced by RefundSubmitInfo.toJson. The reply is parsed into the same
     * ApplyRefundInfo type that applyRefund uses.
     */
    public static Observable<ResponseJson<ApplyRefundInfo>> refundSubmit(RefundSubmitInfo info) {
        return HttpRequest.<ResponseJson<ApplyRefundInfo>>builder().addBody(info.toJson())
                .userId(UserModel.getInstance().getUserId()).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<ApplyRefundInfo>>() {
                }.getType())
                .url(R.string.API_GET_REFUNDORDER_SUB).requestPI();
    }

    /**
     * Sends three string fields for the return. The raw ResponseJson TypeToken carries no payload
     * type, so callers can only rely on the envelope, not on typed data.
     */
    public static Observable<ResponseJson> submitExpress(String returnId, String logisticsCompany, String logisticsCode) {
        return HttpRequest.<ResponseJson>builder().addBody("returnId", returnId).addBody("logisticsCompany", logisticsCompany)
                .addBody("logisticsCode", logisticsCode)
                .userId(UserModel.getInstance().getUserId()).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson>() {
                }.getType())
                .url(R.string.API_EXPRESS).requestPI();
    }

    /**
     * Both returnId and orderType go in the body. The detail is parsed as NewRefundDetailInfo.
     */
    public static Observable<ResponseJson<NewRefundDetailInfo>> getRefundDetail(String returnId, String orderType) {
        return HttpRequest.<ResponseJson<NewRefundDetailInfo>>builder().addBody("returnId", returnId).addBody("orderType", orderType)
                .userId(UserModel.getInstance().getUserId()).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<NewRefundDetailInfo>>() {
                }.getType())
                .url(R.string.API_REFUND_DETAIL).requestPI();
    }

    /**
     * Posts only the returnId. The reply is parsed as NewRefundDetailInfo, the same type
     * getRefundDetail returns.
     */
    public static Observable<ResponseJson<NewRefundDetailInfo>> cancelRefund(String returnId) {
        return HttpRequest.<ResponseJson<NewRefundDetailInfo>>builder().addBody("returnId", returnId)
                .userId(UserModel.getInstance().getUserId()).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<NewRefundDetailInfo>>() {
                }.getType())
                .url(R.string.API_REFUND_CANCEL).requestPI();
    }
}
