/*
 * Builds the order-flow requests: order preview, pre-ordering for mall, seckill and Kuaihe orders,
 * order placement, payment creation, order detail and the promotion dialog check. Each static
 * method builds a request through HttpRequest, stamps it with the current user id from the
 * UserModel singleton, posts it, and returns an Observable of ResponseJson whose payload type is
 * fixed by a Gson TypeToken. Bodies are built in one of two ways: key-value addBody calls on the
 * builder, or a Map serialized into a single JSON string with GsonUtil. The class holds no state
 * of its own. The payment-creating methods also refresh the user's status whenever the server
 * answers OK.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.AlipayPayInfo;
import com.b2c1919.app.model.entity.CreateOrderInfo;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.model.entity.OrderPreviewInfo;
import com.b2c1919.app.model.entity.OrderPromotionDialogInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.WeiXinPayInfo;
import com.b2c1919.app.model.entity.order.OrderPayingInfo;
import com.b2c1919.app.model.entity.order.OrderPreInfo;
import com.b2c1919.app.model.entity.order.OrderPreInfoSecKill;
import com.b2c1919.app.model.entity.order.OrderPreKuaiheInfo;
import com.b2c1919.app.model.entity.order.OrderProduct;
import com.b2c1919.app.model.entity.order.OrdringInfo;
import com.b2c1919.app.model.entity.order.VendorOrder;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.Request;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.biz.util.GsonUtil;
import com.biz.util.Lists;
import com.biz.util.Maps;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class DrinkOrderModel {

    /**
     * 订单预览 聚合页
     *
     * @param isRefresh 是否刷新预览
     * @param addressId 地址ID
     * @param products  商品详细数据
     * @param depotId   站点ID
     */
    public static Observable<ResponseJson<OrderPreviewInfo>> orderPreview(boolean isRefresh, long addressId, List<DrinkProductInfo> products, long depotId, double lat, double lon, boolean isVoice) {
        // Each product becomes an {id, quantity} entry built only from the ProductInfo fields id
        // and count. Every product in the list is sent, including any with a count of zero, and an
        // empty list yields an empty purchasedProducts array.
        List<Map<String, Object>> purchasedProducts = Lists.newArrayList();
        for (ProductInfo productInfo : products) {
            Map<String, Object> m = Maps.newHashMap();
            m.put("id", productInfo.id);
            m.put("quantity", productInfo.count);
            purchasedProducts.add(m);
        }

        // Unlike the mall variants, this body is assembled field by field on one Request builder,
        // which the return statement below finishes and sends.
        Request rb = HttpRequest.builder()
                .addBody("purchasedProducts", purchasedProducts);

        //仓库站点
        if (depotId > 0)
            rb.addBody("depotId", depotId);

        rb.addBody("lat", lat);
        rb.addBody("lon", lon);
        //是否是语音点单
        if (isVoice) rb.addBody("specialOrderType", "voice_order");
        //是否刷新预览
        rb.addBody("isRefresh", isRefresh);

        if (addressId > 0) {
            rb.addBody("shippingAddressId", addressId);//用户地址ID
        }

        //提交
        return rb.userId(UserModel.getInstance().getUserId()).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<OrderPreviewInfo>>() {
                }.getType())
                .url(R.string.api_order_preview)
                .requestPI();
    }


    /**
     * 订单预览 聚合页 - 商城事业部
     */
    public static Observable<ResponseJson<OrderPreviewInfo>> orderPreviewMall(List<DrinkProductInfo> products, double lat, double lon, boolean isRefresh, long addressId, long depotId, long vendorDepotId) {
        // The whole body is collected in this map and serialized once with GsonUtil.toJson before
        // being handed to addBody as a single JSON string.
        Map<String, Object> rb = Maps.newHashMap();

        List<Map<String, Object>> purchasedProducts = Lists.newArrayList();
        for (ProductInfo productInfo : products) {
            Map<String, Object> m = Maps.newHashMap();
            m.put("id", productInfo.id);
            // A product is sent with quantity count when it is selected but not area-selected.
            // When areaSelected is true it is sent with count + areaCount, whatever isSelected
            // says; for example, count 2 and areaCount 3 give quantity 5. A product with neither
            // flag is skipped, and its prepared map is discarded.
            if (productInfo.isSelected && !productInfo.areaSelected) {
                int count = productInfo.count;
                m.put("quantity", count);
                purchasedProducts.add(m);
            } else if (productInfo.areaSelected) {
                int count = productInfo.count;
                int areaCount = productInfo.areaCount;
                m.put("quantity", count + areaCount);
                purchasedProducts.add(m);
            }
        }

        rb.put("purchasedProducts", purchasedProducts);
        //纬度
        rb.put("lat", lat);
        //经度
        rb.put("lon", lon);
        //主仓库站点
        rb.put("warehouseDepotId", vendorDepotId);
        //自营站点
        if (depotId != 0L) rb.put("depotId", depotId);
        //是否刷新预览
        rb.put("isRefresh", isRefresh);
        // The address is optional: a non-positive addressId leaves shippingAddressId out so the
        // server does not receive an invalid id.
        if (addressId > 0) {
            //用户地址ID
            rb.put("shippingAddressId", addressId);
        }
        //提交
        return HttpRequest.<ResponseJson<OrderPreviewInfo>>builder()
                .userId(UserModel.getInstance().getUserId())
                .addBody(GsonUtil.toJson(rb))
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<OrderPreviewInfo>>() {
                }.getType())
                .url(R.string.api_order_preview_mall).requestPI();
    }


    /**
     * 订单商城预下单
     */
    public static Observable<ResponseJson<OrderPreInfo>> orderPreMall(final List<VendorOrder> vendorOrders, final List<OrderProduct> selfProducts, long addressId, long selfCouponId, long platCouponId, boolean useSelfCoupon, boolean usePlatCoupon) {
        Map<String, Object> rb = Maps.newHashMap();

        // The coupon ids are added only when positive, but the two use flags below are always
        // sent. The server therefore receives the flags whether or not an id accompanies them.
        if (selfCouponId > 0) rb.put("selfSupportCouponCodeId", selfCouponId);//自营优惠券ID 可选

        if (platCouponId > 0) rb.put("platformCouponCodeId", platCouponId);//平台优惠券ID 可选

        rb.put("useSelfSupportCoupon", useSelfCoupon);//是否使用自营优惠券 true or false

        rb.put("usePlatformCoupon", usePlatCoupon);//是否使用平台优惠券

        // A null or empty vendorOrders list leaves the vendorOrders key out. Otherwise each vendor
        // becomes {vendorId, vendorName, products}, where products lists {productCode, quantity}.
        // Each vendorOrder.products must be non-null because it is iterated directly.
        if (vendorOrders != null && vendorOrders.size() > 0) {
            List<Map<String, Object>> vendor = Lists.newArrayList();
            for (VendorOrder vendorOrder : vendorOrders) {
                Map<String, Object> m = Maps.newHashMap();
                m.put("vendorId", vendorOrder.vendorId);
                m.put("vendorName", vendorOrder.vendorName);
                List<Map<String, Object>> p = Lists.newArrayList();
                for (OrderProduct orderProduct : vendorOrder.products) {
                    Map<String, Object> p1 = Maps.newHashMap();
                    p1.put("productCode", orderProduct.productCode);
                    p1.put("quantity", orderProduct.quantity);
                    p.add(p1);
                }
                m.put("products", p);
                vendor.add(m);
            }
            rb.put("vendorOrders", vendor);
        }

        // Self-support products follow the same rule as vendor orders: a null or empty list omits
        // the key, and only productCode and quantity are copied from each product.
        if (selfProducts != null && selfProducts.size() > 0) {
            List<Map<String, Object>> self = Lists.newArrayList();
            for (OrderProduct product : selfProducts) {
                Map<String, Object> m = Maps.newHashMap();
                m.put("productCode", product.productCode);
                m.put("quantity", product.quantity);
                self.add(m);
            }
            rb.put("selfSupportProducts", self);
        }
        //用户选择的收货地址（可选）
        if (addressId > 0) rb.put("addressId", addressId);
        //提交
        return HttpRequest.<ResponseJson<OrderPreInfo>>builder()
                .userId(UserModel.getInstance().getUserId())
                .addBody(GsonUtil.toJson(rb))
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<OrderPreInfo>>() {
                }.getType())
                .url(R.string.api_order_preview_mall).requestPI();
    }

    /**
     * 订单秒杀预下单
     *
     * @param seckillItemId
     * @param quantity
     */
    public static Observable<ResponseJson<OrderPreInfoSecKill>> orderPreSecKill(final long seckillItemId, final int quantity, long addressId) {
        // Both seckill fields are always sent; only the address is optional.
        Map<String, Object> rb = Maps.newHashMap();
        rb.put("seckillItemId", seckillItemId);//商品id
        rb.put("seckillQuantity", quantity);//数量
        //用户选择的收货地址（可选）
        if (addressId > 0) rb.put("addressId", addressId);
        //提交
        return HttpRequest.<ResponseJson<OrderPreInfoSecKill>>builder()
                .userId(UserModel.getInstance().getUserId())
                .addBody(GsonUtil.toJson(rb))
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<OrderPreInfoSecKill>>() {
                }.getType())
                .url(R.string.api_order_preview_secKill).requestPI();
    }


    /**
     * 订单快鹤预下单
     *
     * @param addressId
     * @param selfCouponId
     * @param platCouponId
     * @param useSelfCoupon
     * @param usePlatCoupon
     */
    public static Observable<ResponseJson<OrderPreKuaiheInfo>> orderKuaihe(final List<OrderProduct> selfProducts, long addressId, long depotId, long selfCouponId, long platCouponId, boolean useSelfCoupon, boolean usePlatCoupon) {

        // depotId is always sent, even when it is 0. The OrderProduct list is put in the map as it
        // is, so Gson serializes whatever fields those objects carry, unlike orderPreMall, which
        // copies only productCode and quantity.
        Map<String, Object> rb = Maps.newHashMap();
        rb.put("depotId", depotId);//站点ID
        rb.put("selfSupportProducts", selfProducts);//商品
        //用户选择的收货地址（可选）
        if (addressId > 0) rb.put("addressId", addressId);
        if (selfCouponId > 0) rb.put("selfSupportCouponCodeId", selfCouponId);//自营优惠券ID 可选
        if (platCouponId > 0) rb.put("platformCouponCodeId", platCouponId);//平台优惠券ID 可选
        rb.put("useSelfSupportCoupon", useSelfCoupon);//是否使用自营优惠券 true or false
        rb.put("usePlatformCoupon", usePlatCoupon);//是否使用平台优惠券
        //提交
        return HttpRequest.<ResponseJson<OrderPreKuaiheInfo>>builder()
                .userId(UserModel.getInstance().getUserId())
                .addBody(GsonUtil.toJson(rb))
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<OrderPreKuaiheInfo>>() {
                }.getType())
                .url(R.string.api_order_preview).requestPI();
    }

    /**
     * 订单生成 聚合页
     */
    public static Observable<ResponseJson<OrdringInfo>> ordringMall(Map<String, Object> rb) {
        // The caller builds the complete order body; this method adds only the user id, POST
        // method, response type and URL. ordringSecKill and ordringKuaihe are identical except for
        // the URL they post to.
        return HttpRequest.<ResponseJson<OrdringInfo>>builder()
                .userId(UserModel.getInstance().getUserId())
                .addBody(GsonUtil.toJson(rb))
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<OrdringInfo>>() {
                }.getType())
                .url(R.string.api_order_ordring_mall).requestPI();
    }

    /**
     * 秒杀订单生成 聚合页
     */
    public static Observable<ResponseJson<OrdringInfo>> ordringSecKill(Map<String, Object> rb) {
        // Same as ordringMall, but posts to the seckill order endpoint.
        return HttpRequest.<ResponseJson<OrdringInfo>>builder()
                .userId(UserModel.getInstance().getUserId())
                .addBody(GsonUtil.toJson(rb))
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<OrdringInfo>>() {
                }.getType())
                .url(R.string.api_order_ordring_seckill).requestPI();
    }


    /**
     * 快鹤订单生成 聚合页
     */
    public static Observable<ResponseJson<OrdringInfo>> ordringKuaihe(Map<String, Object> rb) {
        // Same as ordringMall, but posts to the Kuaihe order endpoint.
        return HttpRequest.<ResponseJson<OrdringInfo>>builder()
                .userId(UserModel.getInstance().getUserId())
                .addBody(GsonUtil.toJson(rb))
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<OrdringInfo>>() {
                }.getType())
                .url(R.string.api_order_ordring_kuaihe).requestPI();
    }


    /**
     * 订单待支付数据
     *
     * @param id mainOrderCodeId
     */
    public static Observable<ResponseJson<OrderPayingInfo>> orderPaying(long id) {
        // The pending-payment data is looked up by a single "id" key, which is documented as the
        // main order code id.
        return HttpRequest.<ResponseJson<OrderPayingInfo>>builder()
                .userId(UserModel.getInstance().getUserId())
                .addBody("id", id)
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<OrderPayingInfo>>() {
                }.getType())
                .url(R.string.api_order_paying)
                .requestPI();
    }

    /**
     * 创建订单 支付宝
     *
     * @param body mainOrderId
     */
    public static Observable<ResponseJson<AlipayPayInfo>> createAlipayOrder(Map<String, Object> body) {
        // The map step runs on each emitted response. When isOk() is true it refreshes the user
        // status as a side effect, and it always returns the same response unchanged. Non-OK
        // responses pass through without a refresh, and errors bypass the map step entirely.
        return HttpRequest.<ResponseJson<AlipayPayInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<AlipayPayInfo>>() {
                }.getType())
                .url(R.string.api_order_ali).requestPI().map(alipayPayInfoResponseJson -> {
                    if (alipayPayInfoResponseJson.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }
                    return alipayPayInfoResponseJson;
                });
    }

    /**
     * 创建订单 微信支付
     *
     * @param body mainOrderId
     */
    public static Observable<ResponseJson<WeiXinPayInfo>> createWeixinOrder(Map<String, Object> body) {
        // Follows the same pattern as createAlipayOrder: WeChat pay parameters come back
        // unchanged, and the user status is refreshed only on an OK response.
        return HttpRequest.<ResponseJson<WeiXinPayInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<WeiXinPayInfo>>() {
                }.getType())
                .url(R.string.api_order_wx).requestPI().map(weiXinPayInfoResponseJson -> {
                    if (weiXinPayInfoResponseJson.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }
                    return weiXinPayInfoResponseJson;
                });
    }


    /**
     * 创建订单 货到付款
     *
     * @param body mainOrderId
     */
    public static Observable<ResponseJson<CreateOrderInfo>> createCodOrder(Map<String, Object> body) {
        // Cash-on-delivery creation uses the same post-then-refresh-on-OK pattern, with
        // CreateOrderInfo as the payload.
        return HttpRequest.<ResponseJson<CreateOrderInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CreateOrderInfo>>() {
                }.getType())
                .url(R.string.api_order_cod).requestPI().map(createOrderInfoResponseJson -> {
                    if (createOrderInfoResponseJson.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }
                    return createOrderInfoResponseJson;
                });
    }

    /**
     * 创建订单 余额支付
     *
     * @param body mainOrderId
     */
    public static Observable<ResponseJson<CreateOrderInfo>> createBalanceOrder(Map<String, Object> body) {
        // Balance payment uses the same pattern; the refresh after an OK response lets user data
        // reflect the new state once the order is created.
        return HttpRequest.<ResponseJson<CreateOrderInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CreateOrderInfo>>() {
                }.getType())
                .url(R.string.api_order_balance).requestPI().map(createOrderInfoResponseJson -> {
                    if (createOrderInfoResponseJson.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }
                    return createOrderInfoResponseJson;
                });
    }

    /**
     * 创建订单 0元购
     *
     * @param body mainOrderId
     */
    public static Observable<ResponseJson<CreateOrderInfo>> createFreeOrder(Map<String, Object> body) {
        // The zero-price order uses the same post-then-refresh-on-OK pattern and CreateOrderInfo
        // payload as the COD and balance variants.
        return HttpRequest.<ResponseJson<CreateOrderInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CreateOrderInfo>>() {
                }.getType())
                .url(R.string.api_order_free).requestPI().map(orderInfoResponseJson -> {
                    if (orderInfoResponseJson.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }
                    return orderInfoResponseJson;
                });
    }

    /**
     * 获取订单详情 售后 - 订单列表
     *
     * @param id mainOrderId
     */
    public static Observable<ResponseJson<OrderDetailInfo>> detail(long id) {
        // The detail lookup sends just the order id under the key "id". It does not refresh the
        // user status.
        return HttpRequest.<ResponseJson<OrderDetailInfo>>builder()
                .addBody("id", id)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<OrderDetailInfo>>() {
                }.getType())
                .url(R.string.api_order_detail).requestPI();
    }

    /**
     * 优惠券金额变化 订单提示弹框
     *
     * @param orderPreviewJson JSONObject数据
     */
    public static Observable<ResponseJson<OrderPromotionDialogInfo>> orderPromotion(String orderPreviewJson) {
        // The argument is already a JSON string and is passed straight to addBody with no GsonUtil
        // step, so the caller must supply well-formed JSON.
        return HttpRequest.<ResponseJson<OrderPromotionDialogInfo>>builder()
                .addBody(orderPreviewJson)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<OrderPromotionDialogInfo>>() {
                }.getType())
                .url(R.string.api_order_conditions).requestPI();
    }


    /**
     * 创建订单 白条支付
     *
     * @param body mainOrderId
     */
    public static Observable<ResponseJson<AlipayPayInfo>> createWhiteOrder(Map<String, Object> body) {
        // This payment option posts to its own whitebar endpoint but parses the answer into
        // AlipayPayInfo, the same payload type as createAlipayOrder.
        return HttpRequest.<ResponseJson<AlipayPayInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<AlipayPayInfo>>() {
                }.getType())
                .url(R.string.api_order_whitebar).requestPI().map(alipayPayInfoResponseJson -> {
                    if (alipayPayInfoResponseJson.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }
                    return alipayPayInfoResponseJson;
                });
    }

    /**
     * 快鹤总单 白条支付 - 调用支付宝支付
     */
    public static Observable<ResponseJson<AlipayPayInfo>> kuaiheWhitebarAlipayDo(Map<String, Object> body) {
        // doOnNext is used here instead of map. The effect is the same: the status refresh happens
        // only on OK, and the response reaches the subscriber unchanged.
        return HttpRequest.<ResponseJson<AlipayPayInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<AlipayPayInfo>>() {
                }.getType())
                .url(R.string.api_order_kuaihe_alipayDo)
                .requestPI()
                .doOnNext(alipayPayResponseJson -> {
                    if (alipayPayResponseJson.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }
                });
    }

    /**
     * 快鹤总单 白条支付 - 调用微信支付
     */
    public static Observable<ResponseJson<WeiXinPayInfo>> kuaiheWhitebarWeiXinDo(Map<String, Object> body) {
        // This mirrors kuaiheWhitebarAlipayDo with WeiXinPayInfo as the payload; the lambda's
        // parameter holds a WeChat response despite its name.
        return HttpRequest.<ResponseJson<WeiXinPayInfo>>builder()
                .addBody(GsonUtil.toJson(body))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<WeiXinPayInfo>>() {
                }.getType())
                .url(R.string.api_order_kuaihe_wxDo)
                .requestPI()
                .doOnNext(alipayPayResponseJson -> {
                    if (alipayPayResponseJson.isOk()) {
                        UserModel.getInstance().updateUserStatus();
                    }
                });
    }
}
