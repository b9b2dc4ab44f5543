/*
 * Wraps the app's order and payment server calls as RxJava Observables: order lists by status,
 * order previews, order creation for each payment way, re-payment, cancellation, refunds, comments
 * and the Alipay SDK payment step. All methods except payAlipay build a POST through the
 * HttpRequest builder and return the Observable from requestPI. Each of those attaches the user id
 * from the UserModel singleton, a target URL string resource and a Gson TypeToken for the
 * ResponseJson wrapper. Calls that change the order or the account refresh UserModel's user status
 * when the response reports isOk; read-only queries pass the response through untouched. A typical
 * flow is preview, then a create call for the chosen payment way, then payAlipay or a WeChat step,
 * then queryOrderStatus.
 */
package com.b2c1919.app.model;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.AlipayPayInfo;
import com.b2c1919.app.model.entity.CreateOrderInfo;
import com.b2c1919.app.model.entity.OrderDeliveryTime;
import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.model.entity.OrderPreviewInfo;
import com.b2c1919.app.model.entity.OrderPromotionDialogInfo;
import com.b2c1919.app.model.entity.OrderStatusInfo;
import com.b2c1919.app.model.entity.PageInfo;
import com.b2c1919.app.model.entity.PayResult;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.RefundApplyDetailInfo;
import com.b2c1919.app.model.entity.RefundDetailInfo;
import com.b2c1919.app.model.entity.WeiXinPayInfo;
import com.b2c1919.app.model.entity.order.OrderPaymentTypeEnum;
import com.b2c1919.app.share.weixin.SendWX;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.biz.util.AES;
import com.biz.util.GsonUtil;
import com.biz.util.Lists;
import com.biz.util.Maps;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Holds no fields and declares only static methods, so it is never instantiated and the only state
 * it touches is the UserModel singleton.
 */
public class OrderModel {

    //全部
    public static Observable<ResponseJson<PageInfo<OrderDetailInfo>>> orderListAll(int page) {
        // The anonymous TypeToken subclass keeps the full nested generic type at runtime, which
        // lets the response parse into PageInfo of OrderDetailInfo instead of raw maps. The user
        // id is read when this method runs, not when the Observable is subscribed, so a request
        // built before a login change still carries the earlier id. The page number is sent
        // unchanged, with no range check here.
        return HttpRequest.<ResponseJson<PageInfo<OrderDetailInfo>>>builder()
                .addBody("page", page)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<PageInfo<OrderDetailInfo>>>() {
                }.getType())
                .url(R.string.serverUrlOrderListAll)
                .requestPI();
    }

    //待付款
    public static Observable<ResponseJson<PageInfo<OrderDetailInfo>>> orderListNotPayment(int page) {
        // Same request shape and parse type as orderListAll; only the URL resource differs, and no
        // filtering of orders happens on the client.
        return HttpRequest.<ResponseJson<PageInfo<OrderDetailInfo>>>builder()
                .addBody("page", page)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<PageInfo<OrderDetailInfo>>>() {
                }.getType())
                .url(R.string.serverUrlOrderListNotPayment)
                .requestPI();
    }

    //待收货
    public static Observable<ResponseJson<PageInfo<OrderDetailInfo>>> orderListWaitingDelivery(int page) {
        // Differs from the other list calls only in its URL resource; the page argument and
        // PageInfo parsing behave the same.
        return HttpRequest.<ResponseJson<PageInfo<OrderDetailInfo>>>builder()
                .addBody("page", page)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<PageInfo<OrderDetailInfo>>>() {
                }.getType())
                .url(R.string.serverUrlOrderListWaitingDelivery)
                .requestPI();
    }

    //已收货
    public static Observable<ResponseJson<PageInfo<OrderDetailInfo>>> orderListDelivery(int page) {
        // Same paging contract as the other list fetches; no UserModel refresh is done for any
        // list query.
        return HttpRequest.<ResponseJson<PageInfo<OrderDetailInfo>>>builder()
                .addBody("page", page)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<PageInfo<OrderDetailInfo>>>() {
                }.getType())
                .url(R.string.serverUrlOrderListDelivery)
                .requestPI();
    }

    //评论
    public static Observable<ResponseJson<PageInfo<OrderDetailInfo>>> orderListComments(int page) {
        // Uses the same PageInfo of OrderDetailInfo parse type as the other lists, so list screens
        // can share one item model.
        return HttpRequest.<ResponseJson<PageInfo<OrderDetailInfo>>>builder()
                .addBody("page", page)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<PageInfo<OrderDetailInfo>>>() {
                }.getType())
                .url(R.string.serverUrlOrderListComments)
                .requestPI();
    }

    //退货
    public static Observable<ResponseJson<PageInfo<OrderDetailInfo>>> orderListRefund(int page) {
        // Last of the six list fetches; all six send only the page number and the user id.
        return HttpRequest.<ResponseJson<PageInfo<OrderDetailInfo>>>builder()
                .addBody("page", page)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<PageInfo<OrderDetailInfo>>>() {
                }.getType())
                .url(R.string.serverUrlOrderListRefund)
                .requestPI();
    }

    //支付宝支付
    public static Observable<PayResult> payAlipay(String body, Activity activity) {
        // Observable.create defers the SDK call until subscription, and no scheduler is applied
        // here, so the blocking pay call runs on whichever thread subscribes. The raw result
        // string is then passed to the PayResult constructor by the map step.
        return Observable.<String>create(e -> {
            // A new PayTask is created per subscription, so each subscribe or retry launches a
            // fresh payment attempt with the same order string.
            String result = new PayTask(activity).pay(body, false);
            // Exactly one value is emitted before completion; if pay throws, RxJava's create
            // routes the exception to onError instead.
            e.onNext(result);
            e.onComplete();
        }).map(PayResult::new);
    }

    //重新获取支付宝订单
    public static Observable<ResponseJson<AlipayPayInfo>> reAlipay(long orderId) {
        // Asks the server again for Alipay payment data for an existing order by id; unlike the
        // create calls, the response is returned without refreshing UserModel.
        return HttpRequest.<ResponseJson<AlipayPayInfo>>builder()
                .addBody("id", orderId)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<AlipayPayInfo>>() {
                }.getType())
                .url(R.string.serverUrlReAlipay)
                .requestPI();
    }

    //重新获取微信订单
    public static Observable<ResponseJson<WeiXinPayInfo>> reWeiXin(long orderId) {
        // Besides the order id, the body carries the WeChat app id from SendWX, read at call time,
        // and a fixed tradeType of APP.
        return HttpRequest.<ResponseJson<WeiXinPayInfo>>builder()
                .addBody("id", orderId)
                .addBody("appId", SendWX.getAppId())
                .addBody("tradeType", "APP")
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<WeiXinPayInfo>>() {
                }.getType())
                .url(R.string.serverUrlReWeiXin)
                .requestPI();
    }


    //取消订单
    public static Observable<ResponseJson<Object>> cancelOrder(long id) {
        // The map step is used only for its side effect: the response object goes downstream
        // unchanged, with user status refreshed first when the server accepts the cancellation.
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("id", id)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .url(R.string.serverUrlCancelOrder)
                .requestPI()
                .map(jsonInfo -> {
                    // Only the isOk envelope flag is checked; a rejected response is still emitted
                    // to the caller, and network errors skip this lambda entirely.
                    if (jsonInfo.isOk()) {
                        // Runs inside the map, on the thread delivering the response, and
                        // completes before subscribers receive the result.
                        UserModel.getInstance().updateUserStatus();
                    }

                    // Returning the same instance keeps the Observable's type as ResponseJson of
                    // Object.
                    return jsonInfo;
                });
    }

    //删除订单
    public static Observable<ResponseJson<Object>> deleteOrder(long id) {
        // Same refresh-on-success pattern as cancelOrder, sent to the delete endpoint with the
        // numeric order id.
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("id", id)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .url(R.string.serverUrlDeleteOrder)
                .requestPI()
                .map(jsonInfo -> {
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //售后列表删除订单
    public static Observable<ResponseJson<Object>> deleteReturnOrder(String id) {
        // The id here is a String, unlike the long used by deleteOrder, but it goes under the same
        // id key to a separate after-sales endpoint.
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("id", id)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .url(R.string.serverUrlDeleteReturnOrder)
                .requestPI()
                .map(jsonInfo -> {
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //确认收货
    public static Observable<ResponseJson<Object>> confirmReceipt(long id) {
        // Confirms receipt by order id and refreshes user status on success, like the cancel and
        // delete calls.
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("id", id)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .url(R.string.serverUrlConfirmReceipt)
                .requestPI()
                .map(jsonInfo -> {
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //订单预览及创建时用的订单预览
    public static Observable<ResponseJson<OrderPreviewInfo>> orderPreview(List<ProductInfo> productInfos, long addressId) {
        // Builds the request as nested maps and serializes them whole, so the body is a JSON
        // document rather than flat key/value fields.
        Map<String, Object> map = Maps.newHashMap();
        List<Map<String, Object>> products = Lists.newArrayList();
        // A null list throws NullPointerException here before any request is built; an empty list
        // yields an empty purchasedProducts array.
        for (ProductInfo productInfo : productInfos) {
            Map<String, Object> pro = Maps.newHashMap();
            pro.put("id", productInfo.id);
            // The product's count field is sent under the quantity key.
            pro.put("quantity", productInfo.count);
            products.add(pro);
        }
        map.put("purchasedProducts", products);
        // Only positive ids are sent; for example, addressId 0 or -1 leaves shippingAddressId out
        // of the body, while 12 adds it.
        if (addressId > 0) {
            map.put("shippingAddressId", addressId);
        }
        // The serialized JSON is passed as a single body string, and no UserModel refresh follows
        // because a preview changes nothing.
        return HttpRequest.<ResponseJson<OrderPreviewInfo>>builder()
                .addBody(GsonUtil.toJson(map))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<OrderPreviewInfo>>() {
                }.getType())
                .url(R.string.serverUrlOrderPreview)
                .requestPI();
    }

    //获取订单送达时间
    public static Observable<ResponseJson<OrderDeliveryTime>> orderDeliveryTime(String period) {
        // The period string is forwarded verbatim as the only body field; no parsing or validation
        // happens here.
        return HttpRequest.<ResponseJson<OrderDeliveryTime>>builder()
                .addBody("period", period)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<OrderDeliveryTime>>() {
                }.getType())
                .url(R.string.serverUrlOrderDeliveryTime)
                .requestPI();
    }

    //订单预览(秒杀)，只取第一个商品
    public static Observable<ResponseJson<OrderPreviewInfo>> orderKillPreview(long addressId, double lat, double lon, List<ProductInfo> productInfos) {
        // Unlike orderPreview, the body carries one product object rather than a list, plus the
        // coordinates.
        Map<String, Object> map = Maps.newHashMap();
        Map<String, Object> product = Maps.newHashMap();
        // The loop breaks after its first pass, so only the first product is used; for an empty
        // list the product map stays empty and is sent as an empty object.
        for (ProductInfo productInfo : productInfos) {
            product.put("id", productInfo.id);
            product.put("quantity", productInfo.count);
            break;
        }
        // Latitude and longitude are always included, even when they are 0.0.
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("seckillProduct", product);
        // Here only -1 means no address, so 0 is still sent; orderPreview instead drops every id
        // that is not positive.
        if (addressId != -1L) {
            map.put("shippingAddressId", addressId);
        }
        return HttpRequest.<ResponseJson<OrderPreviewInfo>>builder()
                .addBody(GsonUtil.toJson(map))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<OrderPreviewInfo>>() {
                }.getType())
                .url(R.string.serverUrlOrderKillPreview)
                .requestPI();
    }

    //白条支付宝支付
    public static Observable<ResponseJson<AlipayPayInfo>> whitebarAlipayDo(Map<String, Object> body) {
        // The caller's map is serialized unchanged, so the caller must supply every field the
        // endpoint needs. doOnNext gives the same effect as the map-based refresh elsewhere: the
        // response passes through and user status refreshes on isOk.
        return HttpRequest.<ResponseJson<AlipayPayInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<AlipayPayInfo>>() {
                }.getType())
                .url(R.string.serverUrlWhiteBarAlipayDo)
                .requestPI()
                .doOnNext(json -> {
                    // Refresh depends only on the envelope flag, not on the AlipayPayInfo payload.
                    if (json.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }
                });
    }

    //白条微信支付
    public static Observable<ResponseJson<WeiXinPayInfo>> whitebarWeiXinDo(Map<String, Object> body) {
        // WeChat counterpart of whitebarAlipayDo; only the URL resource and the WeiXinPayInfo
        // parse type differ.
        return HttpRequest.<ResponseJson<WeiXinPayInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<WeiXinPayInfo>>() {
                }.getType())
                .url(R.string.serverUrlWhiteBarWXPayDo)
                .requestPI()
                .doOnNext(json -> {
                    if (json.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }
                });
    }

    //白条秒杀支付宝支付
    public static Observable<ResponseJson<AlipayPayInfo>> whitebarKillAlipayDo(Map<String, Object> body) {
        // Flash-sale variant; it differs from whitebarAlipayDo only in the URL resource.
        return HttpRequest.<ResponseJson<AlipayPayInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<AlipayPayInfo>>() {
                }.getType())
                .url(R.string.serverUrlWhiteBarAlipayDoKill)
                .requestPI()
                .doOnNext(json -> {
                    if (json.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }
                });
    }

    //白条秒杀微信支付
    public static Observable<ResponseJson<WeiXinPayInfo>> whitebarKillWeiXinDo(Map<String, Object> body) {
        // Flash-sale WeChat variant; it differs from whitebarWeiXinDo only in the URL resource.
        return HttpRequest.<ResponseJson<WeiXinPayInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<WeiXinPayInfo>>() {
                }.getType())
                .url(R.string.serverUrlWhiteBarWXPayDoKill)
                .requestPI()
                .doOnNext(json -> {
                    if (json.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }
                });
    }

    //重新白条支付宝支付
    public static Observable<ResponseJson<AlipayPayInfo>> reWhitebarAlipayDo(long orderId, long amount, String whiteBarPeriod) {
        // Re-pays an existing order by id; the amount parameter is sent under the poundage key,
        // and the WeChat app id from SendWX is also included in this Alipay request.
        return HttpRequest.<ResponseJson<AlipayPayInfo>>builder()
                .addBody("id", orderId)
                .addBody("appId", SendWX.getAppId())
                .addBody("poundage", amount)
                .addBody("whiteBarPeriod", whiteBarPeriod)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<AlipayPayInfo>>() {
                }.getType())
                .url(R.string.serverUrlReWhitebarAlipayDo)
                .requestPI()
                .doOnNext(json -> {
                    if (json.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }
                });
    }

    //重新白条微信支付
    public static Observable<ResponseJson<WeiXinPayInfo>> reWhitebarWeixinDo(long orderId, long amount, String whiteBarPeriod) {
        // Sends the same id, poundage and whiteBarPeriod fields as reWhitebarAlipayDo but no
        // appId, and unlike reWeiXin it adds no tradeType.
        return HttpRequest.<ResponseJson<WeiXinPayInfo>>builder()
                .addBody("id", orderId)
                .addBody("poundage", amount)
                .addBody("whiteBarPeriod", whiteBarPeriod)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<WeiXinPayInfo>>() {
                }.getType())
                .url(R.string.serverUrlReWhitebarWeixinDo)
                .requestPI()
                .doOnNext(json -> {
                    if (json.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }
                });
    }

    //创建订单
    //创建支付宝订单
    public static Observable<ResponseJson<AlipayPayInfo>> createAlipayOrder(Map<String, Object> body) {
        // This and the following create calls add nothing to the caller's map except the user id,
        // so the map alone decides the order contents, and each refreshes user status when the
        // server accepts the order.
        return HttpRequest.<ResponseJson<AlipayPayInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<AlipayPayInfo>>() {
                }.getType())
                .url(R.string.serverUrlCreateAlipayOrder)
                .requestPI()
                .map(jsonInfo -> {
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //创建支付宝订单（新）
    public static Observable<ResponseJson<AlipayPayInfo>> createAlipayOrderNew(Map<String, Object> body) {
        // Same contract as createAlipayOrder; only the endpoint resource differs.
        return HttpRequest.<ResponseJson<AlipayPayInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<AlipayPayInfo>>() {
                }.getType())
                .url(R.string.serverUrlCreateAlipayOrderNew)
                .requestPI()
                .map(jsonInfo -> {
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //创建秒杀支付宝订单
    public static Observable<ResponseJson<AlipayPayInfo>> createKillAlipayOrder(Map<String, Object> body) {
        // Flash-sale Alipay creation; the body is the caller's map serialized unchanged.
        return HttpRequest.<ResponseJson<AlipayPayInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<AlipayPayInfo>>() {
                }.getType())
                .url(R.string.serverUrlCreateKillAlipayOrder)
                .requestPI()
                .map(jsonInfo -> {
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //创建微信订单
    public static Observable<ResponseJson<WeiXinPayInfo>> createWeixinOrder(Map<String, Object> body) {
        // Parses into WeiXinPayInfo, which carries the data the caller needs for the WeChat
        // payment step.
        return HttpRequest.<ResponseJson<WeiXinPayInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<WeiXinPayInfo>>() {
                }.getType())
                .url(R.string.serverUrlCreateWXOrder)
                .requestPI()
                .map(jsonInfo -> {
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //创建秒杀微信订单
    public static Observable<ResponseJson<WeiXinPayInfo>> createKillWeixinOrder(Map<String, Object> body) {
        // Flash-sale WeChat creation, differing from createWeixinOrder only in the URL resource.
        return HttpRequest.<ResponseJson<WeiXinPayInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<WeiXinPayInfo>>() {
                }.getType())
                .url(R.string.serverUrlCreateWXOrderKill)
                .requestPI()
                .map(jsonInfo -> {
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //创建余额支付订单
    public static Observable<ResponseJson<CreateOrderInfo>> createBalanceOrder(Map<String, Object> body) {
        // Balance orders parse into CreateOrderInfo instead of a third-party payment payload,
        // since no external SDK step follows in this class.
        return HttpRequest.<ResponseJson<CreateOrderInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CreateOrderInfo>>() {
                }.getType())
                .url(R.string.serverUrlCreateBalanceOrder)
                .requestPI()
                .map(jsonInfo -> {
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //创建秒杀余额支付订单
    public static Observable<ResponseJson<CreateOrderInfo>> createKillBalanceOrder(Map<String, Object> body) {
        // Flash-sale balance creation; same parse type and refresh rule as createBalanceOrder.
        return HttpRequest.<ResponseJson<CreateOrderInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CreateOrderInfo>>() {
                }.getType())
                .url(R.string.serverUrlCreateBalanceOrderKill)
                .requestPI()
                .map(jsonInfo -> {
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //创建货到付款订单
    public static Observable<ResponseJson<CreateOrderInfo>> createCodOrder(Map<String, Object> body) {
        // Cash-on-delivery creation; the response type is CreateOrderInfo, as for balance orders.
        return HttpRequest.<ResponseJson<CreateOrderInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CreateOrderInfo>>() {
                }.getType())
                .url(R.string.serverUrlCreateCodOrder)
                .requestPI()
                .map(jsonInfo -> {
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //创建秒杀货到付款订单
    public static Observable<ResponseJson<CreateOrderInfo>> createKillCodOrder(Map<String, Object> body) {
        // Flash-sale cash-on-delivery creation, differing only in the URL resource.
        return HttpRequest.<ResponseJson<CreateOrderInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CreateOrderInfo>>() {
                }.getType())
                .url(R.string.serverUrlCreateCodOrderKill)
                .requestPI()
                .map(jsonInfo -> {
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //创建0元订单
    public static Observable<ResponseJson<CreateOrderInfo>> createFreeOrder(Map<String, Object> body) {
        // Zero-amount order creation; the caller's map must already describe the order, as no
        // price check happens here.
        return HttpRequest.<ResponseJson<CreateOrderInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CreateOrderInfo>>() {
                }.getType())
                .url(R.string.serverUrlCreateFreeOrder)
                .requestPI()
                .map(jsonInfo -> {
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //创建秒杀0元订单
    public static Observable<ResponseJson<CreateOrderInfo>> createKillFreeOrder(Map<String, Object> body) {
        // Flash-sale zero-amount creation, the last of the create variants that share this
        // pattern.
        return HttpRequest.<ResponseJson<CreateOrderInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CreateOrderInfo>>() {
                }.getType())
                .url(R.string.serverUrlCreateFreeOrderKill)
                .requestPI()
                .map(jsonInfo -> {
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //查询促销信息
    public static Observable<ResponseJson<OrderPromotionDialogInfo>> orderPromotion(String body) {
        // The body must already be serialized text; it is sent as is, and the response passes
        // through without a user status refresh.
        return HttpRequest.<ResponseJson<OrderPromotionDialogInfo>>builder()
                .addBody(body)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<OrderPromotionDialogInfo>>() {
                }.getType())
                .url(R.string.serverUrlQueryPromotion)
                .requestPI();
    }

    //查询支付状态
    public static Observable<ResponseJson<OrderStatusInfo>> queryOrderStatus(String paymentCode, OrderPaymentTypeEnum paymentWay) {
        // The payment way enum is handed to the builder as is, so its wire form depends on
        // HttpRequest's serialization.
        return HttpRequest.<ResponseJson<OrderStatusInfo>>builder()
                .addBody("paymentCode", paymentCode)
                .addBody("paymentWay", paymentWay)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<OrderStatusInfo>>() {
                }.getType())
                .url(R.string.serverUrlQueryOrderStatus)
                .requestPI()
                .map(jsonInfo -> {
                    // The check reads only the envelope flag and ignores the OrderStatusInfo
                    // payload, so any successful query refreshes user status whatever the order
                    // state is.
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //重新获取货到付款订单
    public static Observable<ResponseJson<CreateOrderInfo>> reCod(long orderId) {
        // Re-requests cash-on-delivery handling for an existing order by id and refreshes user
        // status on success.
        return HttpRequest.<ResponseJson<CreateOrderInfo>>builder()
                .addBody("id", orderId)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CreateOrderInfo>>() {
                }.getType())
                .url(R.string.serverUrlReCod)
                .requestPI()
                .map(jsonInfo -> {
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //白条支付
    public static Observable<ResponseJson<CreateOrderInfo>> whiteBarPayDo(long orderId, String whiteBarPeriod, String password) {
        // The key here is orderId, not id as in the re-payment calls. The plain password is never
        // added to the body; only the output of AES.toAesPwd is sent.
        return HttpRequest.<ResponseJson<CreateOrderInfo>>builder()
                .addBody("orderId", orderId)
                .addBody("whiteBarPeriod", whiteBarPeriod)
                .addBody("password", AES.toAesPwd(password))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CreateOrderInfo>>() {
                }.getType())
                .url(R.string.serverUrlWhiteBarPayDo)
                .requestPI()
                .map(jsonInfo -> {
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //重新获取余额支付订单
    public static Observable<ResponseJson<CreateOrderInfo>> reBalance(long orderId) {
        // Re-requests balance payment for an existing order by id and parses into CreateOrderInfo,
        // like createBalanceOrder.
        return HttpRequest.<ResponseJson<CreateOrderInfo>>builder()
                .addBody("id", orderId)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CreateOrderInfo>>() {
                }.getType())
                .url(R.string.serverUrlReBalance)
                .requestPI()
                .map(jsonInfo -> {
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //退货页面信息
    public static Observable<ResponseJson<RefundApplyDetailInfo>> refundApplyDetail(long orderId) {
        // Read-only fetch of the data for a refund request form, keyed by orderId; no user status
        // refresh.
        return HttpRequest.<ResponseJson<RefundApplyDetailInfo>>builder()
                .addBody("orderId", orderId)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<RefundApplyDetailInfo>>() {
                }.getType())
                .url(R.string.serverUrlRefundApplyDetail)
                .requestPI();
    }

    //退货
    public static Observable<ResponseJson<Object>> refundApply(String body) {
        // The body must be pre-serialized text; on success user status is refreshed, as for the
        // other state-changing calls.
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody(body)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .url(R.string.serverUrlRefundApply)
                .requestPI()
                .map(jsonInfo -> {
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //退货详情
    public static Observable<ResponseJson<RefundDetailInfo>> refundDetail(long returnOrderId) {
        // Looks up a refund by its own returnOrderId rather than by the order id.
        return HttpRequest.<ResponseJson<RefundDetailInfo>>builder()
                .addBody("returnOrderId", returnOrderId)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<RefundDetailInfo>>() {
                }.getType())
                .url(R.string.serverUrlRefundDetail)
                .requestPI();
    }

    //退货快递填写
    public static Observable<ResponseJson<Object>> refundExpress(long returnOrderId, String code, String company) {
        // The code parameter is sent as expressNumber and company as expressName; unlike
        // refundApply, no user status refresh follows.
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("returnOrderId", returnOrderId)
                .addBody("expressNumber", code)
                .addBody("expressName", company)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .url(R.string.serverUrlRefundExpress)
                .requestPI();
    }

    //商品评论
    public static Observable<ResponseJson<Object>> comments(String body) {
        // Takes pre-serialized comment text and refreshes user status when the server accepts it.
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody(body)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .url(R.string.serverUrlComments)
                .requestPI()
                .map(jsonInfo -> {
                    if (jsonInfo.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }

                    return jsonInfo;
                });
    }

    //分享回调
    public static Observable<ResponseJson<Object>> shareCallback(long orderId, String shareTag) {
        // Reports a share event for an order together with the caller's tag; the response passes
        // through without a user status refresh.
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("orderId", orderId)
                .addBody("shareTag", shareTag)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .url(R.string.serverUrlShareCallback)
                .requestPI();
    }
}
