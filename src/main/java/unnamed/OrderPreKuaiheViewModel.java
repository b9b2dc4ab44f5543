/*
 * Holds the state of a checkout screen for products passed in through the launching intent. The
 * constructor turns those products into OrderProduct lines. loadPreOrder fetches a preview, and
 * its handler rebuilds the single SelfSupportOrder, the coupon lists, the promotions and the
 * payment type. The consumer-returning methods and the setters collect contact, invoice, coupon
 * and delivery choices; checkInput validates them, and submitOrder turns them into request
 * parameters. submitOrder relies on a successful preview, because buildSubmitParams reads
 * preKuaiheInfo. After submitting, finishSubmit deletes the items from the cart, refreshes the
 * cart count and posts cart events.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.b2c1919.app.R;
import com.b2c1919.app.event.DrinkCartChangeEvent;
import com.b2c1919.app.event.OrderSubmitClearDrinkCartsEvent;
import com.b2c1919.app.model.DrinkOrderCartModel;
import com.b2c1919.app.model.DrinkOrderModel;
import com.b2c1919.app.model.OrderModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.model.entity.CityDistrictItemInfo;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.model.entity.Invoice;
import com.b2c1919.app.model.entity.InvoiceTypeEnum;
import com.b2c1919.app.model.entity.OrderDeliveryTime;
import com.b2c1919.app.model.entity.order.DeliveriesTime;
import com.b2c1919.app.model.entity.order.DepotType;
import com.b2c1919.app.model.entity.order.NotHaveGiftOrderPro;
import com.b2c1919.app.model.entity.order.NotHaveGiftOrderProsType;
import com.b2c1919.app.model.entity.order.OrderCoupon;
import com.b2c1919.app.model.entity.order.OrderDeliveryTypeEnum;
import com.b2c1919.app.model.entity.order.OrderPaymentTypeEnum;
import com.b2c1919.app.model.entity.order.OrderPreKuaiheInfo;
import com.b2c1919.app.model.entity.order.OrderProduct;
import com.b2c1919.app.model.entity.order.OrderPromotion;
import com.b2c1919.app.model.entity.order.OrdringInfo;
import com.b2c1919.app.model.entity.order.SelfSupportOrder;
import com.b2c1919.app.model.entity.order.UsedPromotion;
import com.biz.http.HomeLocationCache;
import com.biz.http.HttpErrorException;
import com.biz.http.LocationInfo;
import com.biz.http.ResponseJson;
import com.biz.util.LogUtil;
import com.biz.util.Maps;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fields fall into three groups. Preview data is replaced by handleOrderPreResponse. User input
 * arrives through the consumer-returning methods. Selections such as delivery, payment and
 * appointment are copied by their setters onto the entries of selfSupportOrders.
 */
public class OrderPreKuaiheViewModel extends BaiduRequester {

    /**
     * Null until handleOrderingResponse sees an ok submit response; getOrderingInfo exposes it.
     */
    private OrdringInfo ordringInfo;
    /**
     * Public, and also written by setRemark. checkInput rejects it if it contains emoji, and
     * buildSubmitParams sends it as selfSupportOrderRemark only when it is non-empty.
     */
    public String remark;

    /**
     * Null until the first successful preview. buildSubmitParams dereferences it for totalAmount
     * and the first-order gifts, so a submit needs a preview first.
     */
    private OrderPreKuaiheInfo preKuaiheInfo;

    /**
     * Replaced as a whole by each preview response, even when the response holds null.
     */
    private List<OrderCoupon> coupons; //店内券

    private List<OrderCoupon> platformCoupons; //总券

    /**
     * Used by checkInput and buildSubmitParams only when deliveryType is self_pick_up; the
     * consignee fields below cover every other delivery type.
     */
    private String pickUpName;

    private String pickUpMobile;

    private String consigneeName;

    private String consigneeMobile;

    private String detailAddress;

    /**
     * Stored only here; the period that is actually submitted is the copy that setImmediateTime
     * writes onto each DEPOT order.
     */
    private DeliveriesTime deliveryTime;

    private String appointmentTime;

    private boolean appointment;

    /**
     * Reset to null by every preview response, which leaves hasSelfCoupon unchanged.
     */
    private OrderCoupon selectedCoupon; //店内券

    private OrderCoupon selectedPlatformCoupon; //平台券

    /**
     * Built once in the constructor, with one line per intent product; getProducts hands it to
     * callers of loadPreOrder.
     */
    private List<OrderProduct> orderProducts = new ArrayList<>();

    /**
     * Replaced in the constructor by the intent's "KEY_LIST" list; the same list is later removed
     * from the cart and carried in DrinkCartChangeEvent.
     */
    private List<DrinkProductInfo> drinkProducts = new ArrayList<>();

    /**
     * Public flag. While false, checkInput skips the invoice checks and buildSubmitParams sends no
     * invoice.
     */
    public boolean invoiceEnabled = false;

    /**
     * With personal, buildSubmitParams sends a fresh Invoice holding only the type, so company
     * fields typed into invoice are not submitted.
     */
    private InvoiceTypeEnum invoiceType = InvoiceTypeEnum.personal;

    /**
     * Starts true even though no coupon is selected yet. It only changes through
     * setPlatformCoupon, and its value is sent by loadPreOrder.
     */
    public boolean hasPlatformCoupon = true; //是否使用总券

    /**
     * Starts true even though no coupon is selected yet. It only changes through
     * setStoreCoupon, and its value is sent by loadPreOrder.
     */
    public boolean hasSelfCoupon = true; //是否使用一店内券

    /**
     * The default matches the deliveryMethod that each preview gives its order. self_pick_up
     * switches validation and the address fields to the pick-up name and mobile.
     */
    private OrderDeliveryTypeEnum deliveryType = OrderDeliveryTypeEnum.self_1919;

    /**
     * May be overwritten by the preview's first payment way, but only setPaymentType also copies
     * the value onto the orders.
     */
    private OrderPaymentTypeEnum paymentType = OrderPaymentTypeEnum.onlinePay;

    /**
     * A BehaviorSubject, so each new subscriber of addressHintObservable first gets the latest
     * detail address.
     */
    private final BehaviorSubject<String> detailAddressSubject = BehaviorSubject.create();

    /**
     * Empty before a preview and holding exactly one entry after each preview. buildSubmitParams
     * overwrites the product lists of these entries in place.
     */
    private List<SelfSupportOrder> selfSupportOrders = new ArrayList<>();

    /**
     * Starts as an empty object, so setCityDistrict and buildSubmitParams can write into it before
     * any preview; a preview that carries an address replaces it.
     */
    private AddressNewInfo address = new AddressNewInfo();

    /**
     * The invoice field consumers write into whichever object is current. If a preview or
     * setInvoice replaces it, values typed earlier stay on the old object.
     */
    private Invoice invoice = new Invoice();

    /**
     * Cleared and refilled by each preview; usedPromotions gets one entry per element here.
     */
    private List<OrderPromotion> promotions = new ArrayList<>();

    private List<UsedPromotion> usedPromotions = new ArrayList<>();

    /**
     * Receives the message of a submit response with code 3666 instead of an exception. As a
     * BehaviorSubject, it replays the last message to late subscribers.
     */
    private final BehaviorSubject<String> errorSubject = BehaviorSubject.create();

    /**
     * Taken from the intent's "KEY_ID", or 0 when it is absent; used for cart deletion, the cart
     * count and both events.
     */
    private long sourceId;

    /**
     * When true, buildSubmitParams adds the preview's available first-order gifts to the submitted
     * promotions.
     */
    private boolean useFirstOrderGift = false; // default is false

    public OrderPreKuaiheViewModel(Object lifecycle) {
        super(lifecycle);

        // 要提交的商品
        drinkProducts = getActivity().getIntent().getParcelableArrayListExtra("KEY_LIST");
        // Each DrinkProductInfo becomes an OrderProduct with the same code and with its amount as
        // the quantity. For example, amounts 3 and 1 give quantities 3 and 1, in the same order.
        for (DrinkProductInfo productInfo : drinkProducts) {
            OrderProduct product = new OrderProduct();
            product.productCode = productInfo.productCode;
            product.quantity = productInfo.amount;
            orderProducts.add(product);
        }

        sourceId = getActivity().getIntent().getLongExtra("KEY_ID", 0L);
    }

    public boolean isUseFirstOrderGift() {
        return useFirstOrderGift;
    }

    /**
     * Sets useFirstOrderGift. The value is read only when buildSubmitParams runs, so it affects
     * only later submits.
     */
    public void setFirstOrder(boolean useFirstOrderGift) {
        this.useFirstOrderGift = useFirstOrderGift;
    }

    /**
     * 此接口用于将城市和城区名称解析成城市地区
     */
    public void queryCityDistrict(String cityName, String districtName, Consumer<CityDistrictItemInfo> onResult, Consumer<Throwable> onError) {
        // CityDistrictConsumer2 unwraps the response, so onResult gets only a non-null
        // CityDistrictItemInfo from an ok response. Failed or empty responses throw
        // HttpErrorException.
        submitRequest(UserModel.decodeHomeLocation(cityName, districtName), CityDistrictConsumer2.create(onResult), onError);
    }

    public void submitOrder(Action onFinally) {
        // Parameters are built from the state at call time, so the preview and all user input must
        // already be in place.
        Map<String, Object> param = buildSubmitParams();
        submitRequest(DrinkOrderModel.ordringKuaihe(param),
                OrderingResponseConsumer.create(this), OrderingErrorConsumer.create(this), onFinally);
    }

    @SuppressWarnings("unused") // invoked by class 'OrderingResponseConsumer'
    void handleOrderingResponse(ResponseJson responseJson) throws Exception {
        // Three outcomes: an ok response stores ordringInfo, code 3666 only publishes its message
        // on errorSubject without throwing, and any other code throws HttpErrorException.
        if (responseJson.isOk()) {
            LogUtil.print(responseJson);
            ordringInfo = ((OrdringInfo) responseJson.data);
        } else if (responseJson.code == 3666) {
            errorSubject.onNext(responseJson.msg);
        } else {
            throw new HttpErrorException(responseJson);
        }
    }

    @SuppressWarnings("unused") // invoked by class 'OrderingErrorConsumer'
    void handleOrderingError(Throwable throwable) throws Exception {
        throwError(throwable);
    }

    // 删除购物车商品
    public void finishSubmit() {
        submitRequest(DrinkOrderCartModel.deleteCart(sourceId, drinkProducts),
                BooleanAConsumer.create(this), ThrowableSinkConsumer.create());
    }

    @SuppressWarnings("unused") // invoked by class 'BooleanAConsumer'
    void refreshCartCount(Boolean aBoolean) throws Exception {
        submitRequest(DrinkOrderCartModel.getCartCount(sourceId), OrderSubmittedConsumer.create(this));
    }

    @SuppressWarnings("unused") // invoked by class 'OrderSubmittedConsumer'
    void onOrderSubmitted(Integer integer) throws Exception {
        // 通知购物车商品变化
        EventBus.getDefault().post(new DrinkCartChangeEvent(sourceId, drinkProducts));
        // 发送订单提交后删除专区购物车的事件
        EventBus.getDefault().post(new OrderSubmitClearDrinkCartsEvent(sourceId));
    }

    @SuppressWarnings("unused") // invoked by class 'ThrowableSinkConsumer'
    static void ignoreDeleteCartError(Throwable throwable) throws Exception {
        // errors of deleting the cart are ignored
    }

    /**
     * Late subscribers get the last message again, because the subject is a BehaviorSubject.
     */
    public BehaviorSubject<String> errorMessageObservable() {
        return errorSubject;
    }

    public OrdringInfo getOrderingInfo() {
        return ordringInfo;
    }

    /**
     * Products and ids come from the arguments, but the two has-coupon flags come from fields. A
     * coupon change therefore counts only if setStoreCoupon or setPlatformCoupon runs before this
     * call. getStoreCouponCodeId and getPlatformCouponCodeId give 0 when nothing is selected.
     */
    public void loadPreOrder(List<OrderProduct> orderProducts, long addressId, long depotId, long selfCouponCodeId,
                            long platformCouponCodeId, Action onComplete) {
        submitRequest(DrinkOrderModel.orderKuaihe(orderProducts, addressId, depotId, selfCouponCodeId,
                platformCouponCodeId, hasSelfCoupon, hasPlatformCoupon),
                OrderPreResponseConsumer.create(this),
                OrderPreErrorConsumer.create(this), onComplete);
    }

    @SuppressWarnings("unused") // invoked by class 'OrderPreResponseConsumer'
    void handleOrderPreResponse(ResponseJson responseJson) throws Exception {
        // An ok response with null data leaves all state unchanged; a non-ok response throws
        // HttpErrorException.
        if (responseJson.isOk()) {
            // 数据填充
            preKuaiheInfo = (OrderPreKuaiheInfo) responseJson.data;
            if (null != preKuaiheInfo) {
                // When the preview has no address, the one set earlier through setAddress or
                // setCityDistrict is kept.
                if (preKuaiheInfo.address != null) {
                    this.address = preKuaiheInfo.address;
                }
                this.coupons = preKuaiheInfo.coupons;
                this.platformCoupons = preKuaiheInfo.platformCoupons;
                if (preKuaiheInfo.invoice != null) {
                    this.invoice = preKuaiheInfo.invoice;
                }
                // Clearing first keeps exactly one order after each preview, instead of adding one
                // per reload.
                selfSupportOrders.clear(); // clear first

                promotions.clear();
                usedPromotions.clear();

                // The coupon lists have just changed, so earlier selections are dropped.
                this.selectedCoupon = null;
                this.selectedPlatformCoupon = null;

                // Builds the single order from fixed defaults. Choices made earlier through
                // setDeliveryType, setPaymentType, setAppointment or setImmediateTime apply to
                // this new order only if those setters are called again.
                SelfSupportOrder so = new SelfSupportOrder();
                so.products = preKuaiheInfo.products;
                so.depotCode = preKuaiheInfo.depotCode;
                so.appointment = false;
                so.deliveryMethod = OrderDeliveryTypeEnum.self_1919;
                // Needs deliveriesTime to hold at least one entry. An empty list throws
                // IndexOutOfBoundsException after the earlier fields and lists have already been
                // changed.
                so.deliveryTimePeriods = preKuaiheInfo.deliveriesTime.get(0).period;
                so.depotName = preKuaiheInfo.depotName;
                so.depotType = DepotType.DEPOT;
                so.paymentWay = OrderPaymentTypeEnum.onlinePay;
                so.warehouseCode = preKuaiheInfo.warehouseCode;
                so.warehouseName = preKuaiheInfo.warehouseName;
                so.stockChannel = preKuaiheInfo.stockChannel;
                selfSupportOrders.add(so);

                if (preKuaiheInfo.promotions != null && preKuaiheInfo.promotions.size() > 0) {
                    promotions.addAll(preKuaiheInfo.promotions);
                }

                // Adds one UsedPromotion per promotion, with its id and itemId; for example, two
                // promotions give two entries in the same order.
                if (promotions != null && promotions.size() > 0) {
                    for (int i = 0; i < promotions.size(); i++) {
                        UsedPromotion used = new UsedPromotion();
                        used.promotionId = promotions.get(i).id;
                        used.promotionItemId = promotions.get(i).itemId;
                        usedPromotions.add(used);
                    }
                }

                // Only the first payment way is checked, and any other value leaves paymentType as
                // it was. The order built above keeps onlinePay until setPaymentType runs.
                if (preKuaiheInfo.paymentWays != null && preKuaiheInfo.paymentWays.size() > 0) {
                    if (preKuaiheInfo.paymentWays.get(0) == OrderPaymentTypeEnum.cod) {
                        paymentType = OrderPaymentTypeEnum.cod;
                    } else if (preKuaiheInfo.paymentWays.get(0) == OrderPaymentTypeEnum.onlinePay) {
                        paymentType = OrderPaymentTypeEnum.onlinePay;
                    }
                }
            }
        } else {
            throw new HttpErrorException(responseJson);
        }
    }

    @SuppressWarnings("unused") // invoked by class 'OrderPreErrorConsumer'
    void handleOrderPreError(Throwable throwable) throws Exception {
        throwError(throwable);
    }

    /**
     * Transport errors reach onError through ThrowableDelegateConsumer. Response outcomes are
     * split by handleDeliveryTimeResponse.
     */
    public void loadDeliveryTime(String date, Consumer<OrderDeliveryTime> onSuccess, Consumer<Throwable> onError) {
        submitRequest(OrderModel.orderDeliveryTime(date), ResponseDualConsumer.create(onSuccess, onError),
                ThrowableDelegateConsumer.create(onError));
    }

    @SuppressWarnings("unused") // invoked by class 'ResponseDualConsumer'
    static void handleDeliveryTimeResponse(Consumer onSuccess, Consumer onError, ResponseJson responseJson) throws Exception {
        if (responseJson.isOk()) {
            // Observable.just runs onSuccess at once. RxJava 2 rejects a null item, so null data
            // throws NullPointerException here instead of reaching onSuccess.
            Observable.just((OrderDeliveryTime) responseJson.data).subscribe(onSuccess);
        } else {
            // A non-ok response reaches onError as a plain Throwable carrying only the response
            // message.
            onError.accept(new Throwable(responseJson.msg));
        }
    }

    @SuppressWarnings("unused") // invoked by class 'ThrowableDelegateConsumer'
    static void forwardDeliveryTimeError(Consumer onError, Throwable throwable) throws Exception {
        onError.accept(throwable);
    }

    /**
     * Checks run in a fixed order and the first failure returns false after reporting one message.
     * Most failures go through getError, the missing taxpayer data through throwError, and
     * company-invoice format failures through a toast.
     */
    public boolean checkInput(Context context) {
        boolean validate = false;
        // A null deliveryType falls into the consignee branch, like any type other than
        // self_pick_up.
        if (deliveryType != null && deliveryType == OrderDeliveryTypeEnum.self_pick_up) {
            if (TextUtils.isEmpty(pickUpName) || !Utils.checkStrZnNumEnPunctuationNoToast(context, pickUpName)) {
                getError().onNext(getErrorString(R.string.please_fill_receiver_name));
                return validate;
            }
            if (TextUtils.isEmpty(pickUpMobile)) {
                getError().onNext(getErrorString(R.string.please_fill_receiver_phone));
                return validate;
            }
        } else {
            if (TextUtils.isEmpty(consigneeName) || !Utils.checkStrZnNumEnPunctuationNoToast(context, consigneeName)) {
                getError().onNext(getErrorString(R.string.please_fill_receiver_name));
                return validate;
            }
            if (TextUtils.isEmpty(consigneeMobile)) {
                getError().onNext(getErrorString(R.string.please_fill_receiver_phone));
                return false;
            }
            if (TextUtils.isEmpty(detailAddress) || !Utils.checkStrZnNumEnPunctuationNoToast(context, detailAddress)) {
                getError().onNext(getErrorString(R.string.please_fill_receiver_address));
                return validate;
            }
        }


        // Only a company invoice has required fields; a personal invoice passes without checks.
        if (invoiceEnabled) {
            if (invoiceType == InvoiceTypeEnum.company) {
                // The values are trimmed, so a title made only of spaces counts as missing.
                if (invoice.invoiceTitle == null || TextUtils.isEmpty(invoice.invoiceTitle.trim())
                        || invoice.taxPayerNumber == null || TextUtils.isEmpty(invoice.taxPayerNumber.trim())) {
                    throwError(R.string.invoice_taxpayer_required);
                    return validate;
                }
                if (!Utils.checkChineseAndEnglishAndCurves(invoice.invoiceTitle)) {
                    ToastUtils.showLong(context, context.getString(R.string.invoice_title_hint1));
                    return validate;
                }
                // The optional bank and address fields are checked for emoji only when they are
                // non-empty.
                if (!TextUtils.isEmpty(invoice.registerAddr)) {
                    if (Utils.containsEmoji(invoice.registerAddr)) {
                        ToastUtils.showLong(context, context.getString(R.string.invoice_address_contain_emoji));
                        return validate;
                    }
                }
                if (!TextUtils.isEmpty(invoice.depositBank)) {
                    if (Utils.containsEmoji(invoice.depositBank)) {
                        ToastUtils.showLong(context, context.getString(R.string.invoice_register_phone_contain_emoji));
                        return validate;
                    }
                }
                if (!TextUtils.isEmpty(invoice.depositAccount)) {
                    if (Utils.containsEmoji(invoice.depositAccount)) {
                        ToastUtils.showLong(context, context.getString(R.string.invoice_register_account_contain_emoji));
                        return validate;
                    }
                }
            }
        }

        // Runs for every delivery type, so a self-pickup order also needs a detail address. This
        // check uses checkStrZnNumEnPunctuation rather than the NoToast variant used above.
        if (!TextUtils.isEmpty(detailAddress)) {
            if (!Utils.checkStrZnNumEnPunctuation(context, detailAddress)) {
                getError().onNext(getErrorString(R.string.please_fill_receiver_address));
                return validate;
            }
        } else {
            getError().onNext(getErrorString(R.string.please_fill_receiver_address));
            return validate;
        }

        // The remark is optional; it fails only when it is non-empty and contains emoji.
        if (!TextUtils.isEmpty(remark) && Utils.containsEmoji(remark)) {
            getError().onNext(getErrorString(R.string.remark_contain_emoji));
            return validate;
        }
        validate = true;
        return validate;
    }


    /**
     * Copies the type onto every current order; the next preview rebuilds the order with
     * self_1919.
     */
    public void setDeliveryType(OrderDeliveryTypeEnum type) {
        this.deliveryType = type;
        for (SelfSupportOrder so : selfSupportOrders) {
            so.deliveryMethod = type;
        }
    }

    public OrderDeliveryTypeEnum getDeliveryType() {
        return deliveryType;
    }

    public void setPaymentType(OrderPaymentTypeEnum type) {
        this.paymentType = type;
        if (selfSupportOrders != null && selfSupportOrders.size() > 0) {
            for (int i = 0; i < selfSupportOrders.size(); i++) {
                selfSupportOrders.get(i).paymentWay = type;
            }
        }
    }

    public OrderPaymentTypeEnum getPaymentType() {
        return paymentType;
    }

    /**
     * Drops product lines with zero quantity and leaves out orders left with no lines. For
     * example, quantities 2, 0 and 1 send 2 and 1, and all-zero lines omit the selfSupportOrders
     * key.
     */
    private Map<String, Object> buildSubmitParams() {
        Map<String, Object> params = Maps.newHashMap();
        if (getSelfSupportOrders() != null && getSelfSupportOrders().size() > 0) {
            List<SelfSupportOrder> list = new ArrayList<>();
            for (SelfSupportOrder selfSupportOrder : getSelfSupportOrders()) {
                List<OrderProduct> temps = new ArrayList<>(); // 临时数量大于0的商品集合
                for (OrderProduct product : selfSupportOrder.products) {
                    if (product.quantity > 0) {
                        temps.add(product);
                    }
                }
                if (temps.size() > 0) {
                    // Overwrites the stored order's list, so the zero-quantity lines are also gone
                    // from getSelfSupportOrders afterwards.
                    selfSupportOrder.products = temps;
                    list.add(selfSupportOrder);
                }
            }

            if (list != null && list.size() > 0) {
                params.put("selfSupportOrders", list);
            }
        }

        // A personal invoice sends a new object with only its type. A company invoice sends the
        // stored object, whose invoiceType is set here in place.
        if (invoiceEnabled) {
            if (invoiceType == InvoiceTypeEnum.personal) {
                Invoice invoice = new Invoice();
                invoice.invoiceType = InvoiceTypeEnum.personal;
                params.put("invoice", invoice);
            } else if (getInvoice() != null && invoiceType == InvoiceTypeEnum.company) {
                Invoice invoice = getInvoice();
                invoice.invoiceType = InvoiceTypeEnum.company;
                params.put("invoice", invoice);
            }
        }

        // 店内优惠券
        if (getStoreCoupon() != null && getStoreCoupon().couponCodeId > 0) {
            params.put("selfSupportCouponCodeId", getStoreCoupon().couponCodeId);
        }

        // 平台优惠券
        if (getPlatformCoupon() != null && getPlatformCoupon().couponCodeId > 0) {
            params.put("platformCouponCodeId", getPlatformCoupon().couponCodeId);
        }

        if (!TextUtils.isEmpty(getRemark())) {
            params.put("selfSupportOrderRemark", getRemark());
        }

        // This is the stored address object, changed in place. The name, mobile and detailAddress
        // written here stay on it after the call. addressId is sent only for delivery, and only
        // when the id is above 0.
        AddressNewInfo addressNewInfo = getAddress();
        if (deliveryType == OrderDeliveryTypeEnum.self_pick_up) { //自提
            addressNewInfo.consigneeName = pickUpName;
            addressNewInfo.mobile = pickUpMobile;
        } else {
            addressNewInfo.consigneeName = consigneeName;
            addressNewInfo.mobile = consigneeMobile;
            if (addressNewInfo.id > 0) {
                params.put("addressId", addressNewInfo.id);
            }
        }
        addressNewInfo.detailAddress = detailAddress;
        params.put("address", addressNewInfo);
        // Taken from the preview as it stands; it is not recomputed after zero-quantity lines are
        // dropped.
        params.put("totalAmount", preKuaiheInfo.amount);

        List<UsedPromotion> submitPromotions = new ArrayList<>(usedPromotions);
        // Adds a promotion, with only its id set, for each gift that is available and of type
        // firstOrder. For example, two preview promotions plus one such gift send three entries.
        if (preKuaiheInfo.notHaveGiftOrderPros != null && preKuaiheInfo.notHaveGiftOrderPros.size() > 0 && useFirstOrderGift) {

            for (NotHaveGiftOrderPro giftOrderPro : preKuaiheInfo.notHaveGiftOrderPros) {
                if (giftOrderPro.available && giftOrderPro.type == NotHaveGiftOrderProsType.firstOrder) {
                    UsedPromotion used = new UsedPromotion();
                    used.promotionId = giftOrderPro.id;
                    // Appends to a copy made for this call, so the usedPromotions field keeps
                    // only the entries from the preview response.
                    submitPromotions.add(used);
                }
            }
        }

        // The key is omitted when there is nothing to send.
        if (submitPromotions != null && submitPromotions.size() > 0) {
            params.put("usedPromotions", submitPromotions);
        }

        return params;
    }

    public OrderPreKuaiheInfo getOrderPreview() {
        return preKuaiheInfo;
    }

    /**
     * Returns the live object, so a caller's changes go straight into the next submission.
     */
    public AddressNewInfo getAddress() {
        return address;
    }

    /**
     * A later preview that carries an address replaces this value.
     */
    public void setAddress(AddressNewInfo addressNewInfo) {
        this.address = addressNewInfo;
    }

    public List<OrderCoupon> getStoreCoupons() {
        return coupons;
    }

    public List<OrderCoupon> getPlatformCoupons() {
        return platformCoupons;
    }

    public Invoice getInvoice() {
        return invoice;
    }


    /**
     * Each of these methods returns a new consumer bound to this view model. Values pushed into it
     * are stored by the matching setter, and checkInput and buildSubmitParams read them later.
     */
    public Consumer<String> pickUpNameConsumer() {
        return PickUpNameConsumer.create(this);
    }

    @SuppressWarnings("unused") // invoked by class 'PickUpNameConsumer'
    void setPickUpName(String pickUpName) throws Exception {
        this.pickUpName = pickUpName;
    }

    public Consumer<String> pickUpMobileConsumer() {
        return PickUpMobileConsumer.create(this);
    }

    @SuppressWarnings("unused") // invoked by class 'PickUpMobileConsumer'
    void setPickUpMobile(String pickUpMobile) throws Exception {
        this.pickUpMobile = pickUpMobile;
    }

    public Consumer<String> consigneeNameConsumer() {
        return StringKConsumer.create(this);
    }

    @SuppressWarnings("unused") // invoked by class 'StringKConsumer'
    void setConsigneeName(String consigneeName) throws Exception {
        this.consigneeName = consigneeName;
    }

    public Consumer<String> mobileConsumer() {
        return ConsigneeMobileConsumer.create(this);
    }

    @SuppressWarnings("unused") // invoked by class 'ConsigneeMobileConsumer'
    void setConsigneeMobile(String consigneeMobile) throws Exception {
        this.consigneeMobile = consigneeMobile;
    }

    public Consumer<String> addressConsumer() {
        return StringIConsumer.create(this);
    }

    @SuppressWarnings("unused") // invoked by class 'StringIConsumer'
    void setDetailAddress(String detailAddress) throws Exception {
        // Also emits the value, so addressHintObservable subscribers see every change.
        this.detailAddress = detailAddress;
        detailAddressSubject.onNext(detailAddress);
    }

    public Consumer<String> remarkConsumer() {
        return StringHConsumer.create(this);
    }

    @SuppressWarnings("unused") // invoked by class 'StringHConsumer'
    void setRemark(String remark) throws Exception {
        this.remark = remark;
    }

    public Consumer<String> invoiceTitleConsumer() {
        return StringGConsumer.create(this);
    }

    @SuppressWarnings("unused") // invoked by class 'StringGConsumer'
    void setInvoiceTitle(String invoiceTitle) throws Exception {
        // The invoice setters write into the current invoice object, so they must run after any
        // preview or setInvoice that replaces it.
        invoice.invoiceTitle = invoiceTitle;
    }


    public Consumer<String> taxNumberConsumer() {
        return StringFConsumer.create(this);
    }

    @SuppressWarnings("unused") // invoked by class 'StringFConsumer'
    void setTaxPayerNumber(String taxPayerNumber) throws Exception {
        invoice.taxPayerNumber = taxPayerNumber;
    }

    public Consumer<String> bankAccountConsumer() {
        return StringEConsumer.create(this);
    }

    @SuppressWarnings("unused") // invoked by class 'StringEConsumer'
    void setDepositAccount(String depositAccount) throws Exception {
        invoice.depositAccount = depositAccount;
    }

    public Consumer<String> companyAddressConsumer() {
        return StringDConsumer.create(this);
    }

    @SuppressWarnings("unused") // invoked by class 'StringDConsumer'
    void setRegisterAddress(String registerAddress) throws Exception {
        invoice.registerAddr = registerAddress;
    }
    public Consumer<String> bankNameConsumer() {
        return StringCConsumer.create(this);
    }

    @SuppressWarnings("unused") // invoked by class 'StringCConsumer'
    void setDepositBank(String depositBank) throws Exception {
        invoice.depositBank = depositBank;
    }

    public Consumer<String> companyPhoneConsumer() {
        return StringBConsumer.create(this);
    }

    @SuppressWarnings("unused") // invoked by class 'StringBConsumer'
    void setRegisterMobile(String registerMobile) throws Exception {
        invoice.registerMobile = registerMobile;
    }

    public BehaviorSubject<String> addressHintObservable() {
        return detailAddressSubject;
    }

    public InvoiceTypeEnum getInvoiceType() {
        return invoiceType;
    }

    /**
     * Decides whether checkInput applies the company checks and whether buildSubmitParams sends
     * the stored invoice or a blank personal one.
     */
    public void setInvoiceType(InvoiceTypeEnum invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * Only DEPOT orders are updated; the order built by the preview is always DEPOT.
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
     * Sets the period and clears appointmentTime to an empty string on DEPOT orders. Whichever of
     * this and setAppointmentTime runs last decides the appointment time.
     */
    public void setImmediateTime(DeliveriesTime deliveryTime) {
        this.deliveryTime = deliveryTime;
        if (selfSupportOrders != null && selfSupportOrders.size() > 0) {
            for (int i = 0; i < selfSupportOrders.size(); i++) {
                if (selfSupportOrders.get(i).depotType == DepotType.DEPOT) {
                    selfSupportOrders.get(i).deliveryTimePeriods = deliveryTime.period;
                    selfSupportOrders.get(i).appointmentTime = "";
                }
            }
        }
    }

    /**
     * Leaves deliveryTimePeriods as they are; only the appointment time changes.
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

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    //设置店内优惠券
    public void setStoreCoupon(OrderCoupon selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
        if (null == selectedCoupon) {
            hasSelfCoupon = false;
        } else {
            hasSelfCoupon = true;
        }
    }

    //获取选择的店内优惠券
    public OrderCoupon getStoreCoupon() {
        return selectedCoupon;
    }

    /**
     * Gives 0 when nothing is selected, the value loadPreOrder callers pass for no coupon.
     */
    public long getStoreCouponCodeId() {
        return null == selectedCoupon ? 0 : selectedCoupon.couponCodeId;
    }

    //获取选择的平台优惠券
    public OrderCoupon getPlatformCoupon() {
        return selectedPlatformCoupon;
    }

    //get selected platform coupon code id
    public long getPlatformCouponCodeId() {
        return null == selectedPlatformCoupon ? 0 : selectedPlatformCoupon.couponCodeId;
    }

    //设置平台优惠券
    public void setPlatformCoupon(OrderCoupon selectedPlatformCoupon) {
        this.selectedPlatformCoupon = selectedPlatformCoupon;
        if (null == selectedPlatformCoupon) {
            hasPlatformCoupon = false;
        } else {
            hasPlatformCoupon = true;
        }
    }

    public List<OrderProduct> getProducts() {
        return orderProducts;
    }

    public long getSourceId() {
        return sourceId;
    }

    public List<SelfSupportOrder> getSelfSupportOrders() {
        return selfSupportOrders;
    }

    public String getRemark() {
        return remark;
    }

    public List<OrderPromotion> getPromotions() {
        return promotions;
    }

    // 用解析出的城市地区和当前定位填充收货地址
    public void setCityDistrict(CityDistrictItemInfo itemInfo) {
        LocationInfo info = HomeLocationCache.getInstance().getLocationInfo();

        address.districtId = itemInfo.districtId;
        address.districtName = itemInfo.districtName;
        address.cityId = itemInfo.cityId;
        address.cityName = itemInfo.cityName;
        address.provinceId = itemInfo.provinceId;
        address.provinceName = itemInfo.provinceName;
        address.lat = info.lat;
        address.lon = info.lon;
        address.destination = info.cityName + info.address;
    }
}
