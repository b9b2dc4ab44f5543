/*
 * Drives payment of one existing order: it loads the order's paying info, submits the request that
 * fits the chosen payment type and amount, then reacts to each reply. Every request goes through
 * submitRequest with a pair of small consumer classes that call back into the package-private
 * on... methods here. payingInfo, payableAmount, orderId2, orderType and paymentCode are shared
 * state written by those callbacks and read when later requests are built. Because buildBaseParams
 * reads payingInfo.id, startOrderPaying must have succeeded before payOrder or either white-bar
 * payment method is called.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.b2c1919.app.model.DrinkOrderModel;
import com.b2c1919.app.model.OrderModel;
import com.b2c1919.app.model.WhiteBarVerificationModel;
import com.b2c1919.app.model.entity.AlipayPayInfo;
import com.b2c1919.app.model.entity.CreateOrderInfo;
import com.b2c1919.app.model.entity.PayTypeEnum;
import com.b2c1919.app.model.entity.WeiXinPayInfo;
import com.b2c1919.app.model.entity.order.OrderPayingInfo;
import com.b2c1919.app.model.entity.order.OrderPaymentTypeEnum;
import com.b2c1919.app.share.weixin.SendWX;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.Maps;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class OrderPayPresenter extends AbstractPayPresenter {


  public static final String OPEN_FAIL = "open_fail";
  public static final String NOT_OPEN = "not_open";
  public static final String OPENING = "opening";
  public static final String OPENED = "opened";
  public static final String ACCOUNT_STATUS = "accountStatus";
  public static final String HAVE_PASSWORD = "havePassword";

  private OrderPayingInfo payingInfo;
  public OrderPaymentTypeEnum paymentType;
  private long payableAmount;

  public OrderPayPresenter(Object owner) {
    super(owner);
    // Seeds orderId2 from the launching intent, 0 when the extra is absent; onPayingInfoLoaded and
    // the white-bar replies overwrite it later.
    orderId2 = getActivity().getIntent().getLongExtra("KEY_ORDER_ID",0);
  }

  public OrderPayingInfo getPayingInfo() {
    return payingInfo;
  }

  /**
   * The success consumer caches the paying info; callback goes to submitRequest as a fourth
   * argument next to the two consumers.
   */
  public void startOrderPaying(long id, Action callback) {
    submitRequest(DrinkOrderModel.orderPaying(id),
        PayingInfoConsumer.create(this),
        PayingErrorConsumer.create(this),
        callback);
  }

  void onPayingInfoLoaded(ResponseJson json) throws Exception {
    // A non-ok response is thrown as an HttpErrorException and leaves every cached field
    // unchanged.
    if (json.isOk()) {
      this.payingInfo = (OrderPayingInfo) json.data;
      // payableAmount is copied out because payOrder chooses its branch from this field, not from
      // payingInfo.
      this.payableAmount = payingInfo.payableAmount;
      this.orderId2 = payingInfo.id;
    } else {
      throw new HttpErrorException(json);
    }
  }

  void onPayingError(Throwable throwable) throws Exception {
    throwError(throwable);
  }

  public void setPaymentType(OrderPaymentTypeEnum paymentType) {
    this.paymentType = paymentType;
    // orderType holds the enum constant's name; a null paymentType throws a NullPointerException
    // here.
    this.orderType = paymentType.name();
  }

  /**
   * Order id in use: taken from the intent, then from the paying info, then from a white-bar order
   * reply.
   */
  public long orderId2;
  public long couponAmount;
  /**
   * Instalment fee and period, sent by payWhiteBarAlipay every time and by buildWeiXinParams only
   * when paymentType is whitebar.
   */
  public long poundage;
  public String whiteBarPeriod;
  public PayTypeEnum payType;
  /**
   * White-bar channel chosen on the cashier: OrderCashierActivity.PAY_MODE_TWO pays through
   * Alipay, any other value through WeChat.
   */
  public int payChannel;

  //查询白条账户状态
  public void queryAccountStatus(Consumer<HashMap<String, Object>> callback) {
    // Success is handled by a static method because it needs only the caller's callback, not this
    // presenter; errors still go through throwError.
    submitRequest(WhiteBarVerificationModel.getAccountStatus(),
        AccountStatusConsumer.create(callback),
        AccountStatusErrorConsumer.create(this));
  }

  static void onAccountStatusLoaded(Consumer callback, ResponseJson json) throws Exception {
    if (json.isOk()) {
      // An ok reply with null or empty data ends quietly and callback is never invoked; data that
      // is not a HashMap fails the cast.
      if (json.data == null || ((HashMap) json.data).size() <= 0) return;
      callback.accept(json.data);
    } else {
      throw new HttpErrorException(json);
    }
  }

  void onAccountStatusError(Throwable throwable) throws Exception {
    throwError(throwable);
  }

  //网络请求，支付宝下单接口。
  public void payWhiteBarAlipay(Activity activity) {
    // The request body is the order id, poundage and whiteBarPeriod.
    Map<String, Object> params = buildBaseParams();
    params.put("poundage", poundage);
    params.put("whiteBarPeriod", whiteBarPeriod);
    submitRequest(
        OrderModel.whitebarAlipayDo(params),
        WhiteBarAlipaySuccessConsumer.create(this, activity),
        WhiteBarAlipayErrorConsumer.create(this));
  }

  //支付宝下单的回调接口。
  void onWhiteBarAlipayLoaded(Activity activity, ResponseJson json) throws Exception {
    if (json.isOk()) {
      // Null data counts as a failure and is raised with a string resource message instead of the
      // response.
      if (json.data == null) throw new HttpErrorException(getString(2131362968));
      // orderType, orderId2 and paymentCode are stored from the reply before payWithAlipay starts.
      this.orderType = ((AlipayPayInfo) json.data).orderType;
      this.orderId2 = ((AlipayPayInfo) json.data).orderId;
      this.paymentCode = ((AlipayPayInfo) json.data).paymentCode;

      payWithAlipay(activity, ((AlipayPayInfo) json.data));
    } else {
      throw new HttpErrorException(json);
    }
  }

  //支付宝下单出错接口。
  void onWhiteBarAlipayError(Throwable throwable) throws Exception {
    throwError(throwable);
  }

  //网络请求微信下单接口。
  public void payWhiteBarWeiXin() {
    // Unlike payWhiteBarAlipay, this body also carries appId and tradeType from buildWeiXinParams.
    submitRequest(OrderModel.whitebarWeiXinDo(buildWeiXinParams()),
        WhiteBarWeiXinSuccessConsumer.create(this),
        WhiteBarWeiXinErrorConsumer.create(this));
  }

  //网络微信下单成功之后回调。
  void onWhiteBarWeiXinLoaded(ResponseJson json) throws Exception {
    if (json.isOk()) {
      // Same bookkeeping as the Alipay reply, then the WeChat app payment starts with the reply.
      this.orderType = ((WeiXinPayInfo) json.data).orderType;
      this.orderId2 = ((WeiXinPayInfo) json.data).orderId;
      this.paymentCode = ((WeiXinPayInfo) json.data).paymentCode;
      startUnifiedAppPay(((WeiXinPayInfo) json.data));
    } else {
      throw new HttpErrorException(json);
    }
  }

  //网络微信下单出错回调。
  void onWhiteBarWeiXinError(Throwable throwable) throws Exception {
    throwError(throwable);
  }

  @Override
  public void setCreateOrderCallback(Consumer<CreateOrderInfo> callback) {
    this.createOrderCallback = callback;
  }

  @Override
  protected Observable<ResponseJson<AlipayPayInfo>> requestAlipayPayInfo() {
    // Base params only, so the plain Alipay order carries just the order id.
    return OrderModel.createAlipayOrderNew(buildBaseParams());
  }

  @Override
  protected Observable<ResponseJson<WeiXinPayInfo>> requestWeiXinPayInfo() {
    return OrderModel.createWeixinOrder(buildWeiXinParams());
  }

  @NonNull
  private Map<String, Object> buildWeiXinParams() {
    Map<String, Object> params = buildBaseParams();
    params.put("appId", SendWX.getAppId());
    // tradeType is the fixed value APP for every WeChat request built here.
    params.put("tradeType", "APP");

    // Instalment fields go with every whitebar payment through WeChat, whatever payChannel holds.
    if (OrderPaymentTypeEnum.whitebar == paymentType) {
      params.put("poundage", poundage);
      params.put("whiteBarPeriod", whiteBarPeriod);
    }
    return params;
  }

  //确定下单之后，下单回调的接口
  public void payOrder(Activity activity) {
    // Branches are tried in order and only the first match runs. Examples: alipay with
    // payableAmount 0 skips its own branch and reaches the free-order branch; balance or swiftpay
    // with 0 match nothing and reach throwError; cod with 500 reaches the cash-on-delivery branch;
    // a negative amount fails every amount test, so only cod still creates an order.
    if (OrderPaymentTypeEnum.balance.equals(paymentType) && 0 < payableAmount) {
      submitRequest(
          DrinkOrderModel.createBalanceOrder(buildBaseParams()),
          OrderCreatedConsumer.create(this),
          OrderCreateErrorConsumer.create(this));
    } else if (OrderPaymentTypeEnum.alipay.equals(paymentType) && 0 < payableAmount) {
      requestAlipayPay(activity);
    } else if (OrderPaymentTypeEnum.wechatpay.equals(paymentType) && 0 < payableAmount) {
      requestWeiXinPayWithCallback();
    } else if (OrderPaymentTypeEnum.swiftpay.equals(paymentType) && payableAmount > 0) {
      // swiftpay goes through the same WeChat request as wechatpay.
      requestWeiXinPayWithCallback();
    } else if (payableAmount == 0 && (OrderPaymentTypeEnum.alipay == paymentType
        || OrderPaymentTypeEnum.wechatpay == paymentType
        || OrderPaymentTypeEnum.cod == paymentType
        || OrderPaymentTypeEnum.whitebar == paymentType
    )) {
      submitRequest(OrderModel.createFreeOrder(buildBaseParams()),
          FreeOrderSuccessConsumer.create(this),
          FreeOrderErrorConsumer.create(this));
    } else if (OrderPaymentTypeEnum.cod.equals(paymentType)) {
      submitRequest(OrderModel.createCodOrder(buildBaseParams()),
          CodOrderSuccessConsumer.create(this),
          CodOrderErrorConsumer.create(this));
    } else {
      throwError(2131362832);
    }
  }

  void onOrderCreated(ResponseJson json) throws Exception {
    if (json.isOk()) {
      // The created order info reaches createOrderCallback synchronously through a one-item
      // Observable.
      Observable.just((CreateOrderInfo) json.data).subscribe(createOrderCallback);
    } else {
      throw new HttpErrorException(json);
    }
  }

  void onOrderCreateError(Throwable throwable) throws Exception {
    throwError(throwable);
  }

  void onFreeOrderCreated(ResponseJson json) throws Exception {
    if (json.isOk()) {
      // No payment step is started here; completion is emitted at once with the reply's
      // paymentCode.
      emitPayComplete(((CreateOrderInfo) json.data).paymentCode);
    } else {
      throw new HttpErrorException(json);
    }
  }

  void onFreeOrderError(Throwable throwable) throws Exception {
    throwError(throwable);
  }

  void onCodOrderCreated(ResponseJson json) throws Exception {
    if (json.isOk()) {
      // Same as a free order: completion is emitted at once with the reply's paymentCode.
      emitPayComplete(((CreateOrderInfo) json.data).paymentCode);
    } else {
      throw new HttpErrorException(json);
    }
  }

  void onCodOrderError(Throwable throwable) throws Exception {
    throwError(throwable);
  }

  private Map<String, Object> buildBaseParams() {
    // A new map on each call, so callers add their own keys without affecting other requests;
    // payingInfo must already be loaded or this throws a NullPointerException.
    Map<String, Object> params = Maps.newHashMap();
    params.put("id", payingInfo.id);
    return params;
  }
}
