/*
 * Holds the state of an order-submission screen and talks to the order service in stages. The
 * constructor groups the cart items from the launching intent into per-vendor orders and summed
 * product quantities. submitPreOrder asks for a preview, and handlePreOrderResponse uses the reply
 * to rebuild the self-support and vendor order lists, coupons, totals and delivery flags. The UI
 * then edits that state through setters and the string Consumers that the factory methods return.
 * validateSubmit checks it one field at a time, and loadOrdringInfo packs it into a request
 * through buildSubmitParams. Setters that push choices into the order lists must run after the
 * preview arrives, because each preview recreates those lists.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.b2c1919.app.R;
import com.b2c1919.app.model.DrinkOrderModel;
import com.b2c1919.app.model.OrderModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.model.entity.CityDistrictItemInfo;
import com.b2c1919.app.model.entity.Invoice;
import com.b2c1919.app.model.entity.InvoiceTypeEnum;
import com.b2c1919.app.model.entity.OrderDeliveryTime;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.order.DeliveriesTime;
import com.b2c1919.app.model.entity.order.DepotType;
import com.b2c1919.app.model.entity.order.NotHaveGiftOrderPro;
import com.b2c1919.app.model.entity.order.NotHaveGiftOrderProsType;
import com.b2c1919.app.model.entity.order.OrderCoupon;
import com.b2c1919.app.model.entity.order.OrderDeliveryTypeEnum;
import com.b2c1919.app.model.entity.order.OrderDepot;
import com.b2c1919.app.model.entity.order.OrderPaymentTypeEnum;
import com.b2c1919.app.model.entity.order.OrderPreInfo;
import com.b2c1919.app.model.entity.order.OrderProduct;
import com.b2c1919.app.model.entity.order.OrderPromotion;
import com.b2c1919.app.model.entity.order.OrdringInfo;
import com.b2c1919.app.model.entity.order.SelfSupportInfo;
import com.b2c1919.app.model.entity.order.SelfSupportOrder;
import com.b2c1919.app.model.entity.order.UsedPromotion;
import com.b2c1919.app.model.entity.order.VendorInfo;
import com.b2c1919.app.model.entity.order.VendorOrder;
import com.biz.http.HomeLocationCache;
import com.biz.http.HttpErrorException;
import com.biz.http.LocationInfo;
import com.biz.http.ResponseJson;
import com.biz.util.LogUtil;
import com.biz.util.Maps;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderSubmitViewModel extends BaiduRequester {

    /**
     * Last successful result of loadOrdringInfo; null until then, and left unchanged by a 3666
     * reply.
     */
    private OrdringInfo ordringInfo;

    /**
     * TYPE_B cart lines, one entry per product code with summed quantities; built once by the
     * constructor and not touched by preview replies.
     */
    private List<OrderProduct> productList = new ArrayList<>();
    /**
     * TYPE_A cart lines grouped by vendor id, also built once by the constructor; separate from
     * vendorOrders, which each preview rebuilds.
     */
    private List<VendorOrder> vendorOrderList = new ArrayList<>();

    /**
     * submitPreOrder sends these to orderPreMall; setOrderCoupon and setSelfSupportCoupon set each
     * one to whether a coupon is chosen.
     */
    public boolean usePlatformCoupon = true, useSelfSupportCoupon = true;
    public boolean needInvoice = false;
    private InvoiceTypeEnum invoiceType = InvoiceTypeEnum.personal;

    /**
     * handlePreOrderResponse derives this. Together with a self_pick_up deliveryType, it decides
     * whether pickup details or recipient details are checked and sent.
     */
    public boolean singleDepot = false;
    public String depotName;
    public boolean multipleDeliveries;
    private OrderDeliveryTypeEnum deliveryType = OrderDeliveryTypeEnum.self_1919;
    private OrderPaymentTypeEnum paymentType = OrderPaymentTypeEnum.onlinePay;

    private String pickupName, pickupMobile;
    private String recipientName, recipientMobile;
    private String detailAddress;
    /**
     * Emits every value passed to setDetailAddress; as a BehaviorSubject it replays the latest
     * value to each new subscriber.
     */
    private final BehaviorSubject<String> detailAddressSubject = BehaviorSubject.create();

    /**
     * refreshOrderLists rebuilds both lists from scratch on every preview reply, so per-order
     * choices made earlier sit on objects that get replaced.
     */
    private List<VendorOrder> vendorOrders = new ArrayList<>();
    private List<SelfSupportOrder> selfSupportOrders = new ArrayList<>();
    private OrderCoupon platformCoupon, selfSupportCoupon;
    private boolean appointment;
    private DeliveriesTime deliveriesTime;
    private String appointmentTime;
    private Invoice invoice = new Invoice();
    private OrderPreInfo preInfo;
    private AddressNewInfo address = new AddressNewInfo();

    /**
     * orderPromotions collects the promotions of every depot in the last preview; usedPromotions
     * holds one id pair per entry, in the same order.
     */
    private List<OrderPromotion> orderPromotions = new ArrayList<>();
    private List<UsedPromotion> usedPromotions = new ArrayList<>();
    private boolean notHaveGiftEnabled;//判断是否有未使用的新人券
    /**
     * Carries the server message of a 3666 ordering reply; because it is a BehaviorSubject, a
     * subscriber that joins later still gets the last message.
     */
    private final BehaviorSubject<String> promptSubject = BehaviorSubject.create();

    private SelfSupportInfo selfSupportInfo;
    private List<VendorInfo> vendorInfos;
    private List<OrderCoupon> coupons;
    private int totalQuantity;
    /**
     * Copied from the last preview and sent unchanged as totalAmount; 0 before any preview.
     */
    private long totalAmount;

    public String remark;

    /**
     * Reads the cart from the intent extra KEY_LIST, so the intent must carry that list and each
     * item needs a non-null vendorType; items of any type other than TYPE_A or TYPE_B are ignored.
     */
    public OrderSubmitViewModel(Object context) {
        super(context);

        Intent intent = getActivity().getIntent();
        List<ProductInfo> productInfos = intent.getParcelableArrayListExtra("KEY_LIST");

        Map<String, Integer> productCount = new HashMap<>();
        Map<String, VendorOrder> vendorOrderMap = new HashMap<>();

        for (ProductInfo item: productInfos) {
            // A TYPE_A item becomes a one-product VendorOrder. If the vendor already has an entry,
            // the older products are appended to the new order, which then replaces the old one.
            // For example, items A1 then A2 for vendor v leave v holding [A2, A1].
            if (item.vendorType.equals("TYPE_A")) {
                VendorOrder vendorOrder = new VendorOrder();
                vendorOrder.vendorId = item.vendor.vendorId;
                vendorOrder.vendorName = item.vendor.vendorName;
                OrderProduct orderProduct = new OrderProduct();
                orderProduct.quantity = item.amount;
                orderProduct.productCode = item.productCode;
                vendorOrder.products.add(orderProduct);
                if (vendorOrderMap.containsKey(vendorOrder.vendorId)) {
                    VendorOrder existed = vendorOrderMap.get(vendorOrder.vendorId);
                    vendorOrder.products.addAll(existed.products);
                    vendorOrderMap.put(vendorOrder.vendorId, vendorOrder);
                }
                else {
                    vendorOrderMap.put(vendorOrder.vendorId, vendorOrder);
                }
            }
            else if (item.vendorType.equals("TYPE_B")) {
                // TYPE_B quantities are summed per product code; for example, two items of code P
                // with amounts 2 and 3 give one entry, P → 5.
                if (productCount.containsKey(item.productCode)) {
                    int amount = productCount.get(item.productCode);
                    productCount.put(item.productCode, item.amount + amount);
                }
                else {
                    productCount.put(item.productCode, item.amount);
                }
            }
        }

        // HashMap iteration order is unspecified, so productList and vendorOrderList below do not
        // keep the cart order.
        if (productCount != null && !productCount.isEmpty()) {
            Set<Map.Entry<String, Integer>> set = productCount.entrySet();
            Iterator<Map.Entry<String, Integer>> iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Integer> entry = iterator.next();
                OrderProduct orderProduct = new OrderProduct();
                orderProduct.productCode = entry.getKey();
                orderProduct.quantity = entry.getValue();
                productList.add(orderProduct);
            }
        }

        if (vendorOrderMap != null && !vendorOrderMap.isEmpty()) {
            Set<Map.Entry<String, VendorOrder>> set = vendorOrderMap.entrySet();
            Iterator<Map.Entry<String, VendorOrder>> iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, VendorOrder> entry = iterator.next();
                vendorOrderList.add(entry.getValue());
            }
        }
    }

    public boolean isNotHaveGiftEnabled() {
        return notHaveGiftEnabled;
    }

    /**
     * buildSubmitParams adds first-order gift promotions only while this flag is true.
     */
    public void setFirstOrder(boolean notHaveGiftEnabled) {
        this.notHaveGiftEnabled = notHaveGiftEnabled;
    }

    /**
     * The consumer receives a value only after handleLocationResponse accepts the reply; a
     * rejected reply makes the wrapping consumer throw HttpErrorException.
     */
    public void loadHomeLocation(String cityName, String districtName, Consumer<CityDistrictItemInfo> consumer, Consumer<Throwable> throwable) {
        submitRequest(UserModel.decodeHomeLocation(cityName, districtName),
                LocationResponseConsumer.create(consumer), throwable);
    }

    /**
     * Throws HttpErrorException for a non-OK reply and also for an OK reply whose data is null, so
     * the consumer only ever receives a non-null CityDistrictItemInfo.
     */
    static void handleLocationResponse(Consumer consumer, ResponseJson json) throws Exception {
        if (!json.isOk()) {
            throw new HttpErrorException(json);
        }
        CityDistrictItemInfo data = (CityDistrictItemInfo) json.data;
        if (data == null) {
            throw new HttpErrorException(json);
        }
        consumer.accept(data);
    }

    /**
     * Building the parameters changes vendorOrders and the held address object before the request
     * is sent, whatever its outcome.
     */
    public void loadOrdringInfo(Action emitter) {
        Map<String, Object> prams = buildSubmitParams();
        submitRequest(DrinkOrderModel.ordringMall(prams),
                OrderingSuccessHandler.create(this), OrderingErrorHandler.create(this), emitter);
    }

    /**
     * An OK reply replaces ordringInfo even when its data is null. Code 3666 throws nothing and
     * keeps the previous ordringInfo; any other failure code throws HttpErrorException.
     */
    void handleOrderingResponse(ResponseJson responseJson) throws Exception {
        if (responseJson.isOk()) {
            LogUtil.print(responseJson);
            ordringInfo = (OrdringInfo) responseJson.data;
        }
        else {
            if (responseJson.code != 3666) {
                throw new HttpErrorException(responseJson);
            }
            //3666时把后台返回的提示发给界面处理
            promptSubject.onNext(responseJson.msg);
        }
    }

    void handleOrderingError(Throwable throwable) throws Exception {
        throwError(throwable);
    }

    public OrdringInfo getOrderingInfo() {
        return ordringInfo;
    }

    /**
     * The use-coupon flags come from the fields, not the arguments, so a coupon cleared with
     * setOrderCoupon(null) is sent as unused even if a non-zero id is passed.
     */
    public void submitPreOrder(List<VendorOrder> vendorOrders, List<OrderProduct> productList, long selfSupportCouponCodeId, long platformCouponCodeId,
                               long addressId, Action emitter) {
        submitRequest(DrinkOrderModel.orderPreMall(vendorOrders, productList, addressId, selfSupportCouponCodeId, platformCouponCodeId, useSelfSupportCoupon, usePlatformCoupon),
                PreOrderSuccessHandler.create(this), PreOrderErrorHandler.create(this), emitter);
    }

    /**
     * An OK reply with null data changes nothing and throws nothing. Address and invoice are
     * replaced only when the preview carries them, while selfSupportInfo, vendorInfos, coupons and
     * the totals are overwritten even with null or 0.
     */
    void handlePreOrderResponse(ResponseJson responseJson) throws Exception {
        if (responseJson.isOk()) {
            preInfo = (OrderPreInfo) responseJson.data;
            if (preInfo != null) {
                if (preInfo.address != null) {
                    address = preInfo.address;
                }
                selfSupportInfo = preInfo.selfSupportInfo;
                vendorInfos = preInfo.vendorInfos;
                coupons = preInfo.coupons;
                if (preInfo.invoice != null) {
                    invoice = preInfo.invoice;
                }
                totalQuantity = preInfo.totalQuantity;
                totalAmount = preInfo.totalAmount;
                // For example, depots [DEPOT] give true and take that depot's name. Depots [DEPOT,
                // DEPOT], or one non-DEPOT depot, give false, and depotName then keeps its old
                // value.
                if (selfSupportInfo != null && selfSupportInfo.depots != null && selfSupportInfo.depots.size() == 1 && selfSupportInfo.depots.get(0).depotType == DepotType.DEPOT) {
                    singleDepot = true;
                    depotName = selfSupportInfo.depots.get(0).depotName;
                }
                else {
                    singleDepot = false;
                }

                // True when depots and vendors both exist, or when there are two or more depots or
                // two or more vendors. For example, 1 depot with 0 vendors gives false, and 1
                // depot with 1 vendor gives true.
                if ((selfSupportInfo != null && selfSupportInfo.depots != null && selfSupportInfo.depots.size() > 0 && vendorInfos != null && vendorInfos.size() > 0) ||
                        (selfSupportInfo != null && selfSupportInfo.depots != null && selfSupportInfo.depots.size() > 1) || (vendorInfos != null && vendorInfos.size() > 1)) {
                    multipleDeliveries = true;
                }
                else {
                    multipleDeliveries = false;
                }
                // Assigned directly rather than through setOrderCoupon, so usePlatformCoupon keeps
                // its previous value.
                platformCoupon = preInfo.chooseCoupon;

                // Runs after the fields above are set, because it reads selfSupportInfo and
                // vendorInfos.
                refreshOrderLists();
            }
        }
        else {
            throw new HttpErrorException(responseJson);
        }
    }

    void handlePreOrderError(Throwable throwable) throws Exception {
        throwError(throwable);
    }


    /**
     * Clears the lists and the self-support coupon first, so a repeated preview never duplicates
     * entries. With no depots, selfSupportCoupon stays null, no promotions are collected and
     * paymentType is unchanged.
     */
    private void refreshOrderLists() {
        usedPromotions.clear();
        orderPromotions.clear();
        selfSupportOrders.clear();
        vendorOrders.clear();
        selfSupportCoupon = null;

        if (selfSupportInfo != null && selfSupportInfo.depots != null && selfSupportInfo.depots.size() > 0) {
            selfSupportCoupon = selfSupportInfo.chooseCoupon;
            for (int i = 0; i < selfSupportInfo.depots.size(); i++) {
                SelfSupportOrder selfSupportOrder = new SelfSupportOrder();
                OrderDepot orderDepot = selfSupportInfo.depots.get(i);
                // The depot's product list is shared by reference, not copied.
                selfSupportOrder.products = orderDepot.products;
                selfSupportOrder.depotCode = orderDepot.depotCode;
                selfSupportOrder.appointment = false;
                selfSupportOrder.depotName = orderDepot.depotName;
                selfSupportOrder.depotType = orderDepot.depotType;
                // DEPOT orders start on the first offered delivery period; setImmediateTime
                // changes it.
                if (orderDepot.depotType == DepotType.DEPOT && orderDepot.deliveriesTime != null && orderDepot.deliveriesTime.size() > 0) {
                    selfSupportOrder.deliveryTimePeriods = orderDepot.deliveriesTime.get(0).period;
                }
                // DEPOT orders start with deliveryType's initial value and other depots with
                // normal. Each refresh therefore resets DEPOT orders to that value and appointment
                // to false, whatever setDeliveryType or setAppointment chose before.
                if (orderDepot.depotType == DepotType.DEPOT) {
                    selfSupportOrder.deliveryMethod = OrderDeliveryTypeEnum.self_1919;
                }
                else {
                    selfSupportOrder.deliveryMethod = OrderDeliveryTypeEnum.normal;
                }
                // Orders start with online payment even when paymentType below becomes cod;
                // setPaymentType is what writes the chosen payment into the orders.
                selfSupportOrder.paymentWay = OrderPaymentTypeEnum.onlinePay;
                selfSupportOrder.warehouseCode = orderDepot.warehouseCode;
                selfSupportOrder.warehouseName = orderDepot.warehouseName;
                selfSupportOrder.stockChannel = orderDepot.stockChannel;
                selfSupportOrders.add(selfSupportOrder);

                //处理订单里面的营销信息
                if (orderDepot.promotions != null && orderDepot.promotions.size() > 0) {
                    orderPromotions.addAll(orderDepot.promotions);
                }
            }

            // One UsedPromotion per collected promotion, copying its id and itemId.
            if (orderPromotions != null && orderPromotions.size() > 0) {
                for (int i = 0; i < orderPromotions.size(); i++) {
                    UsedPromotion usedPromotion = new UsedPromotion();
                    usedPromotion.promotionId = orderPromotions.get(i).id;
                    usedPromotion.promotionItemId = orderPromotions.get(i).itemId;
                    usedPromotions.add(usedPromotion);
                }
            }

            // Only the first offered payment way is looked at; if it is neither onlinePay nor cod,
            // paymentType keeps its previous value.
            if (selfSupportInfo.paymentWays != null && selfSupportInfo.paymentWays.size() > 0) {
                if (selfSupportInfo.paymentWays.get(0) == OrderPaymentTypeEnum.onlinePay) {
                    paymentType = OrderPaymentTypeEnum.onlinePay;
                }
                else if (selfSupportInfo.paymentWays.get(0) == OrderPaymentTypeEnum.cod) {
                    paymentType = OrderPaymentTypeEnum.cod;
                }
            }
        }

        if (vendorInfos != null && vendorInfos.size() > 0) {
            for (int i = 0; i < vendorInfos.size(); i++) {
                // These are new objects each time, so remarks from setVendorRemark and coupons
                // from setVendorCoupon set on the earlier objects do not carry over.
                VendorOrder vendorOrder = new VendorOrder();
                VendorInfo vendorInfo = vendorInfos.get(i);
                vendorOrder.vendorId = vendorInfo.vendorId;
                vendorOrder.vendorName = vendorInfo.vendorName;
                vendorOrder.paymentWay = OrderPaymentTypeEnum.onlinePay;
                vendorOrder.products = vendorInfo.products;
                // A vendor without a chosen coupon gets code id 0, which buildSubmitParams-built
                // requests carry as is.
                vendorOrder.vendorCouponCodeId = vendorInfo.chooseCoupon != null ? vendorInfo.chooseCoupon.couponCodeId : 0;
                vendorOrders.add(vendorOrder);
            }
        }
    }

    /**
     * OK replies reach consumer; non-OK replies reach throwable as a Throwable carrying the server
     * message.
     */
    public void loadDeliveryTime(String delivery, Consumer<OrderDeliveryTime> consumer, Consumer<Throwable> throwable) {
        submitRequest(OrderModel.orderDeliveryTime(delivery),
                DeliveryTimeSuccessHandler.create(consumer, throwable), DeliveryTimeErrorHandler.create(throwable));
    }

    /**
     * A non-OK reply is reported to errorConsumer instead of being thrown. On an OK reply the data
     * must be non-null, since RxJava 2's Observable.just rejects null with a NullPointerException.
     */
    static void handleDeliveryTimeResponse(Consumer consumer, Consumer errorConsumer, ResponseJson json) throws Exception {
        if (json.isOk()) {
            Observable.just((OrderDeliveryTime) json.data).subscribe(consumer);
        }
        else {
            errorConsumer.accept(new Throwable(json.msg));
        }
    }

    static void handleDeliveryTimeError(Consumer consumer, Throwable throwable) throws Exception {
        consumer.accept(throwable);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so one message is shown per call;
     * the result is true only when every check passes. Pickup fields are checked only for
     * self_pick_up with singleDepot. For example, self_pick_up with two depots checks the
     * recipient name, mobile and detail address instead.
     */
    public boolean validateSubmit(Context context) {
        boolean pass = false;

        if (deliveryType != null && deliveryType == OrderDeliveryTypeEnum.self_pick_up && singleDepot) {//目前是只有单仓自提才有自提信息，否则是送货上门
            if (TextUtils.isEmpty(pickupName) || !Utils.checkStrZnNumEnPunctuationNoToast(context, pickupName)) {
                getError().onNext(getErrorString(R.string.please_input_pickup_name));
                return pass;
            }
            // Mobile numbers are checked only for emptiness, not for format.
            if (TextUtils.isEmpty(pickupMobile)) {
                getError().onNext(getErrorString(R.string.please_input_pickup_mobile));
                return pass;
            }
        }
        else {//送货上门的收货人信息
            if (TextUtils.isEmpty(recipientName) || !Utils.checkStrZnNumEnPunctuationNoToast(context, recipientName)) {
                getError().onNext(getErrorString(R.string.please_input_pickup_name));
                return pass;
            }
            if (TextUtils.isEmpty(recipientMobile)) {
                getError().onNext(getErrorString(R.string.please_input_pickup_mobile));
                return pass;
            }
            if (TextUtils.isEmpty(detailAddress) || !Utils.checkStrZnNumEnPunctuationNoToast(context, detailAddress)) {
                getError().onNext(getErrorString(R.string.please_input_detail_address));
                return pass;
            }
        }

        // Invoice fields are checked only for a company invoice. Title and tax number are trimmed
        // first, so values of only whitespace fail. The optional bank fields are checked for emoji
        // only when filled in, and those three checks report through a toast rather than the error
        // subject.
        if (needInvoice && invoiceType == InvoiceTypeEnum.company) {
            if (invoice.invoiceTitle == null || TextUtils.isEmpty(invoice.invoiceTitle.trim()) || invoice.taxPayerNumber == null
                    || TextUtils.isEmpty(invoice.taxPayerNumber.trim())) {
                throwError(R.string.taxPayerNumber_empty);
                return pass;
            }
            if (!Utils.checkChineseAndEnglishAndCurves(invoice.invoiceTitle)) {
                getError().onNext(getErrorString(R.string.check_invoice_title));
                return pass;
            }
            //增票信息相关的判断
            if (!TextUtils.isEmpty(invoice.registerAddr)) {
                if (Utils.containsEmoji(invoice.registerAddr)) {
                    ToastUtils.showLong(context, context.getString(R.string.rigist_address_am_emoji_hint));
                    return pass;
                }
            }

            if (!TextUtils.isEmpty(invoice.depositBank)) {
                if (Utils.containsEmoji(invoice.depositBank)) {
                    ToastUtils.showLong(context, context.getString(R.string.deopsit_bank_am_emoji_hint));
                    return pass;
                }
            }

            if (!TextUtils.isEmpty(invoice.depositAccount)) {
                if (Utils.containsEmoji(invoice.depositAccount)) {
                    ToastUtils.showLong(context, context.getString(R.string.deopsit_account_am_emoji_hint));
                    return pass;
                }
            }
        }

        // The shared remark is checked only when self-support orders exist; each vendor order's
        // own remark is checked below.
        if (selfSupportOrders != null && selfSupportOrders.size() > 0) {
            if (!TextUtils.isEmpty(remark)) {
                if (Utils.containsEmoji(remark)) {
                    getError().onNext(getErrorString(R.string.remark_am_emoji_hint));
                    return pass;
                }
            }
        }

        if (vendorOrders != null && vendorOrders.size() > 0) {
            for (VendorOrder order: vendorOrders) {
                if (!TextUtils.isEmpty(order.remark)) {
                    if (Utils.containsEmoji(order.remark)) {
                        getError().onNext(getErrorString(R.string.remark_am_emoji_hint));
                        return pass;
                    }
                }
            }
        }
        pass = true;
        return pass;
    }

    /**
     * Writes the choice into DEPOT self-support orders only, while other depots keep normal. Call
     * it after the preview arrives, since refreshOrderLists recreates the orders.
     */
    public void setDeliveryType(OrderDeliveryTypeEnum deliveryType) {
        this.deliveryType = deliveryType;
        if (selfSupportOrders != null && selfSupportOrders.size() > 0) {
            for (int i = 0; i < selfSupportOrders.size(); i++) {
                if (selfSupportOrders.get(i).depotType == DepotType.DEPOT) {
                    selfSupportOrders.get(i).deliveryMethod = deliveryType;
                }

            }
        }
    }

    public OrderDeliveryTypeEnum getDeliveryType() {
        return deliveryType;
    }

    /**
     * Unlike setDeliveryType, this writes into every self-support order whatever its depot type;
     * vendor orders keep their own paymentWay.
     */
    public void setPaymentType(OrderPaymentTypeEnum paymentType) {
        this.paymentType = paymentType;
        if (selfSupportOrders != null && selfSupportOrders.size() > 0) {
            for (int i = 0; i < selfSupportOrders.size(); i++) {
                selfSupportOrders.get(i).paymentWay = paymentType;
            }
        }
    }

    public OrderPaymentTypeEnum getPaymentType() {
        return paymentType;
    }


    /**
     * Builds the ordering request from the current lists, with side effects. Vendor orders lose
     * products whose quantity is 0 or less, and the VendorOrder objects in vendorOrders are
     * changed in place. First-order gift promotions are appended to a copy of usedPromotions, so
     * the field keeps only the promotions of the last quote.
     */
    private Map<String, Object> buildSubmitParams() {
        // A key is added only when there is something to send, so an empty list, a coupon id of 0
        // or an empty remark leaves its key out.
        Map<String, Object> prams = Maps.newHashMap();

        // For example, a vendor with quantities 2 and 0 is sent with just the first product. A
        // vendor whose quantities are all 0 is left out of the request and keeps its products in
        // the field list.
        if (getVendorOrders() != null && getVendorOrders().size() > 0) {
            List<VendorOrder> vendorOrders = new ArrayList<>();
            for (VendorOrder order: getVendorOrders()) {
                List<OrderProduct> vendorProducts = new ArrayList<>();
                for (OrderProduct product: order.products) {
                    if (product.quantity > 0) {
                        vendorProducts.add(product);
                    }
                }

                if (vendorProducts.size() > 0) {
                    order.products = vendorProducts;
                    vendorOrders.add(order);
                }
            }

            if (vendorOrders != null && vendorOrders.size() > 0) {
                prams.put("vendorOrders", vendorOrders);
            }
        }

        if (getSelfSupportOrders() != null && getSelfSupportOrders().size() > 0) {
            prams.put("selfSupportOrders", getSelfSupportOrders());
        }

        // A personal invoice is sent as a new Invoice with only its type set, so typed company
        // details are not sent. A company invoice sends the held object with its type overwritten.
        if (needInvoice) {
            if (invoiceType == InvoiceTypeEnum.personal) {
                Invoice invoice = new Invoice();
                invoice.invoiceType = InvoiceTypeEnum.personal;
                prams.put("invoice", invoice);
            }
            else if (getInvoice() != null && invoiceType == InvoiceTypeEnum.company) {
                Invoice invoice = getInvoice();
                invoice.invoiceType = InvoiceTypeEnum.company;
                prams.put("invoice", invoice);
            }
        }

        if (getSelfSupportCoupon() != null && getSelfSupportCoupon().couponCodeId > 0) {
            prams.put("selfSupportCouponCodeId", getSelfSupportCoupon().couponCodeId);
        }

        if (!TextUtils.isEmpty(getRemark())) {
            prams.put("selfSupportOrderRemark", getRemark());
        }

        if (getOrderCoupon() != null && getOrderCoupon().couponCodeId > 0) {
            prams.put("platformCouponCodeId", getOrderCoupon().couponCodeId);
        }

        AddressNewInfo address = getAddress();
        // addressId is left out for single-depot self pickup and whenever the id is 0 or less, but
        // the address object below is always sent.
        if (!singleDepot || deliveryType != OrderDeliveryTypeEnum.self_pick_up) {//自提信息不需要传收货地址
            if (address.id > 0) {
                prams.put("addressId", address.id);
            }
        }
        // Writes into the held address object itself, so getAddress callers see the new detail
        // address, name and mobile after each build.
        address.detailAddress = detailAddress;
        if (singleDepot && deliveryType == OrderDeliveryTypeEnum.self_pick_up) {
            address.consigneeName = pickupName;
            address.mobile = pickupMobile;
        }
        else {
            address.consigneeName = recipientName;
            address.mobile = recipientMobile;
        }
        prams.put("address", address);

        prams.put("totalAmount", totalAmount);

        //可用的首单新人有礼需要加入到提交入参中
        List<UsedPromotion> usedPromotions = new ArrayList<>(this.usedPromotions);
        if (selfSupportInfo != null && selfSupportInfo.notHaveGiftOrderPros != null && selfSupportInfo.notHaveGiftOrderPros.size() > 0 && notHaveGiftEnabled) {
            for (NotHaveGiftOrderPro notHaveGiftOrderPro : selfSupportInfo.notHaveGiftOrderPros) {
                if (notHaveGiftOrderPro.available && notHaveGiftOrderPro.type == NotHaveGiftOrderProsType.firstOrder) {
                    UsedPromotion usedPromotion = new UsedPromotion();
                    usedPromotion.promotionId = notHaveGiftOrderPro.id;
                    usedPromotions.add(usedPromotion);
                }
            }
        }
        if (usedPromotions != null && usedPromotions.size() > 0) {
            prams.put("usedPromotions", usedPromotions);
        }

        return prams;
    }

    public OrderPreInfo getPreviewInfo() {
        return preInfo;
    }

    public BehaviorSubject<String> getPromptSubject() {
        return promptSubject;
    }

    public AddressNewInfo getAddress() {
        return address;
    }

    public void setAddress(AddressNewInfo address) {
        this.address = address;
    }

    public SelfSupportInfo getSelfSupportInfo() {
        return selfSupportInfo;
    }

    public List<VendorInfo> getVendorInfos() {
        return vendorInfos;
    }

    public List<OrderCoupon> getOrderCoupons() {
        return coupons;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    /**
     * Each call returns a new Consumer bound to this view model, and every string it receives is
     * stored by the matching setter; the factory methods below work the same way.
     */
    public Consumer<String> pickupNameConsumer() {
        return PickupNameConsumer.create(this);
    }

    void setPickupName(String pickupName) throws Exception {
        this.pickupName = pickupName;
    }

    public Consumer<String> pickupMobileConsumer() {
        return PickupMobileConsumer.create(this);
    }

    void setPickupMobile(String pickupMobile) throws Exception {
        this.pickupMobile = pickupMobile;
    }

    public Consumer<String> recipientNameConsumer() {
        return RecipientNameConsumer.create(this);
    }

    void setRecipientName(String recipientName) throws Exception {
        this.recipientName = recipientName;
    }

    public Consumer<String> recipientMobileConsumer() {
        return RecipientMobileConsumer.create(this);
    }

    void setRecipientMobile(String recipientMobile) throws Exception {
        this.recipientMobile = recipientMobile;
    }

    public Consumer<String> detailAddressConsumer() {
        return OrderSubmitDetailAddressConsumer.create(this);
    }

    /**
     * Besides storing the value, republishes it on detailAddressSubject, so subscribers follow
     * every edit.
     */
    void setDetailAddress(String detailAddress) throws Exception {
        this.detailAddress = detailAddress;
        detailAddressSubject.onNext(detailAddress);
    }

    public Consumer<String> invoiceTitleConsumer() {
        return OrderSubmitInvoiceTitleConsumer.create(this);
    }

    /**
     * Writes into whichever Invoice the field holds now. setInvoice, or a preview reply carrying
     * an invoice, replaces that object and drops values typed before.
     */
    void setInvoiceTitle(String invoiceTitle) throws Exception {
        invoice.invoiceTitle = invoiceTitle;
    }

    public Consumer<String> taxPayerNumberConsumer() {
        return OrderSubmitTaxPayerNumberConsumer.create(this);
    }

    void setTaxPayerNumber(String taxPayerNumber) throws Exception {
        invoice.taxPayerNumber = taxPayerNumber;
    }

    public Consumer<String> depositAccountConsumer() {
        return OrderSubmitDepositAccountConsumer.create(this);
    }

    void setDepositAccount(String depositAccount) throws Exception {
        invoice.depositAccount = depositAccount;
    }

    public Consumer<String> registerAddressConsumer() {
        return OrderSubmitRegisterAddressConsumer.create(this);
    }

    void setRegisterAddress(String registerAddress) throws Exception {
        invoice.registerAddr = registerAddress;
    }

    public Consumer<String> depositBankConsumer() {
        return OrderSubmitDepositBankConsumer.create(this);
    }

    void setDepositBank(String depositBank) throws Exception {
        invoice.depositBank = depositBank;
    }

    public Consumer<String> registerMobileConsumer() {
        return OrderSubmitRegisterMobileConsumer.create(this);
    }

    void setRegisterMobile(String registerMobile) throws Exception {
        invoice.registerMobile = registerMobile;
    }

    public BehaviorSubject<String> getDetailAddressSubject() {
        return detailAddressSubject;
    }

    public Consumer<String> remarkConsumer() {
        return OrderSubmitRemarkConsumer.create(this);
    }

    void setRemark(String remark) throws Exception {
        this.remark = remark;
    }

    public InvoiceTypeEnum getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(InvoiceTypeEnum invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    /**
     * useSelfSupportCoupon mirrors whether a coupon is set, so passing null is how the coupon is
     * turned off.
     */
    public void setSelfSupportCoupon(OrderCoupon coupon) {
        this.selfSupportCoupon = coupon;
        if (coupon == null) {
            useSelfSupportCoupon = false;
        }
        else {
            useSelfSupportCoupon = true;
        }
    }

    public OrderCoupon getSelfSupportCoupon() {
        return selfSupportCoupon;
    }

    /**
     * Returns 0 when no coupon is set.
     */
    public long getDepotCouponId() {
        return selfSupportCoupon == null ? 0 : selfSupportCoupon.couponCodeId;
    }

    public OrderCoupon getOrderCoupon() {
        return platformCoupon;
    }

    /**
     * Returns the platform coupon's code id, or 0 when none is set.
     */
    public long getVendorCouponId() {
        return platformCoupon == null ? 0 : platformCoupon.couponCodeId;
    }

    public void setOrderCoupon(OrderCoupon coupon) {
        this.platformCoupon = coupon;
        if (coupon == null) {
            usePlatformCoupon = false;
        }
        else {
            usePlatformCoupon = true;
        }
    }

    /**
     * Updates every vendor order with a matching id; TextUtils.equals treats two null ids as
     * equal. An unknown id changes nothing, and a null coupon resets the id to 0 and clears the
     * flag.
     */
    public void setVendorCoupon(String vendorId, OrderCoupon coupon) {
        for (VendorOrder order : vendorOrders) {
            if (TextUtils.equals(order.vendorId, vendorId)) {
                order.useCoupon = coupon;
                if (coupon != null) {
                    order.vendorCouponCodeId = coupon.couponCodeId;
                    order.useVendorCoupon = true;
                }
                else {
                    order.vendorCouponCodeId = 0;
                    order.useVendorCoupon = false;
                }
            }
        }
    }

    /**
     * Returns the coupon of the first matching order, or null when no vendor order has that id.
     */
    public OrderCoupon getVendorCoupon(String vendorId) {
        OrderCoupon vendorCoupon = null;
        for (VendorOrder order: vendorOrders) {
            if (TextUtils.equals(order.vendorId, vendorId)) {
                vendorCoupon = order.useCoupon;
                break;
            }
        }
        return vendorCoupon;
    }

    public Consumer<String> vendorRemarkConsumer(String vendorId) {
        return VendorRemarkConsumer.create(this, vendorId);
    }

    /**
     * Stored on the current vendor order objects, so a later preview, which recreates them, drops
     * the remark.
     */
    void setVendorRemark(String vendorId, String vendorRemark) throws Exception {
        for (VendorOrder order : vendorOrders) {
            if (TextUtils.equals(order.vendorId, vendorId)) {
                order.remark = vendorRemark;
            }
        }
    }

    /**
     * The getters hand out the live lists, so changes made by callers alter this view model's
     * state.
     */
    public List<OrderProduct> getProducts() {
        return productList;
    }

    public List<VendorOrder> getVendorOrderList() {
        return vendorOrderList;
    }

    public List<VendorOrder> getVendorOrders() {
        return vendorOrders;
    }

    public List<SelfSupportOrder> getSelfSupportOrders() {
        return selfSupportOrders;
    }

    public String getRemark() {
        return remark;
    }

    public List<OrderPromotion> getOrderPromotions() {
        return orderPromotions;
    }

    /**
     * Requires HomeLocationCache to hold a location. Ids and names come from info, but coordinates
     * and destination come from the cache, and string concatenation turns a null city name or
     * address into the text null.
     */
    public void applyCityDistrict(CityDistrictItemInfo info) {

        LocationInfo locationInfo = HomeLocationCache.getInstance().getLocationInfo();

        address.districtId = info.districtId;
        address.districtName = info.districtName;
        address.cityId = info.cityId;
        address.cityName = info.cityName;
        address.provinceId = info.provinceId;
        address.provinceName = info.provinceName;
        address.lat = locationInfo.lat;
        address.lon = locationInfo.lon;
        address.destination = locationInfo.cityName + locationInfo.address;
    }

    /**
     * Only DEPOT orders take the flag; the other depots keep the value refreshOrderLists gave
     * them.
     */
    public void setAppointment(boolean appointment) {
        this.appointment = appointment;
        if (selfSupportOrders != null && selfSupportOrders.size() > 0) {
            for (int i = 0; i < selfSupportOrders.size(); i++) {
                if (selfSupportOrders.get(i).depotType == DepotType.DEPOT) {
                    selfSupportOrders.get(i).appointment = appointment;
                }
            }
        }
    }

    /**
     * deliveriesTime must be non-null whenever DEPOT orders exist. Choosing an immediate period
     * also resets each DEPOT order's appointmentTime to the empty string.
     */
    public void setImmediateTime(DeliveriesTime deliveriesTime) {
        this.deliveriesTime = deliveriesTime;
        if (selfSupportOrders != null && selfSupportOrders.size() > 0) {
            for (int i = 0; i < selfSupportOrders.size(); i++) {
                if (selfSupportOrders.get(i).depotType == DepotType.DEPOT) {
                    selfSupportOrders.get(i).deliveryTimePeriods = deliveriesTime.period;
                    selfSupportOrders.get(i).appointmentTime = "";
                }
            }
        }
    }

    /**
     * Leaves deliveryTimePeriods as they are, so a DEPOT order keeps its earlier period alongside
     * the appointment time.
     */
    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
        if (selfSupportOrders != null && selfSupportOrders.size() > 0) {
            for (int i = 0; i < selfSupportOrders.size(); i++) {
                if (selfSupportOrders.get(i).depotType == DepotType.DEPOT) {
                    selfSupportOrders.get(i).appointmentTime = appointmentTime;
                }
            }
        }
    }
}
