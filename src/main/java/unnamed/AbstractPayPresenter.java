/*
 * Runs Alipay and WeiXin payments for a screen and reports each outcome through a settable
 * PayCompleteInfo callback. A public request method fetches payment parameters from an abstract
 * request that a subclass supplies. A small consumer class in this package then calls back into a
 * package-private method with the result. Those methods copy the order type, id and payment code
 * into public fields before launching the payment, so the outcome handlers can read them later. If
 * no callback is set when an outcome arrives, the outcome is dropped.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.b2c1919.app.model.OrderModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AlipayPayInfo;
import com.b2c1919.app.model.entity.CityDistrictItemInfo;
import com.b2c1919.app.model.entity.CreateOrderInfo;
import com.b2c1919.app.model.entity.PayCompleteInfo;
import com.b2c1919.app.model.entity.PayResult;
import com.b2c1919.app.model.entity.WeiXinPayInfo;
import com.b2c1919.app.share.weixin.SendWX;
import com.biz.http.ResponseJson;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public abstract class AbstractPayPresenter extends BasePresenter {
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_WEIXIN = 2;

    public static final int ORDER_TYPE_NORMAL = 21;
    public static final int ORDER_TYPE_GROUP = 22;
    public static final int ORDER_TYPE_PROMOTION = 25;
    public static final int ORDER_TYPE_FREE_WINE = 35;

    protected Consumer<CreateOrderInfo> createOrderCallback;
    protected Consumer<PayCompleteInfo> payCompleteCallback;

    protected long cityId;

    /**
     * Written from the payment info before a payment starts: startAlipayPay sets orderId and
     * paymentCode, the WeiXin paths set paymentCode, and sendWeiXinPay sets orderId.
     */
    public long orderId;
    public long count;
    public String paymentCode;
    /**
     * Written by startAlipayPay and copied into PayCompleteInfo only by the emitPayComplete
     * overload that carries a message.
     */
    public String orderType;
    public String remark;
    public int status;

    public AbstractPayPresenter(Object lifecycleProvider) {
        super(lifecycleProvider);
    }

    public void setPayCompleteCallback(Consumer<PayCompleteInfo> callback) {
        this.payCompleteCallback = callback;
    }

    /**
     * Observable.just emits synchronously on subscribe, so the callback runs on the calling thread
     * before this returns; a null callback discards the outcome.
     */
    protected void emitPayComplete(String paymentCode, String message) {
        if (payCompleteCallback != null) {
            Observable.just(new PayCompleteInfo(paymentCode, orderType, message)).subscribe(payCompleteCallback);
        }
    }

    /**
     * Carries only the payment code, with no orderType or message; payWithCode with code 0 and an
     * Alipay status of "9000" use this form.
     */
    protected void emitPayComplete(String paymentCode) {
        if (payCompleteCallback != null) {
            Observable.just(new PayCompleteInfo(paymentCode)).subscribe(payCompleteCallback);
        }
    }

    public void setCreateOrderCallback(Consumer<CreateOrderInfo> callback) {
        this.createOrderCallback = callback;
    }

    /**
     * Error code 0 (paid) reports completion without a message. Every other code carries the same
     * fixed message.
     */
    public void payWithCode(String paymentCode, int error_code) {
        if (error_code == 0) {
            emitPayComplete(paymentCode);
        } else {
            emitPayComplete(paymentCode, getString(2131362847));
        }
    }

    /**
     * Fetches Alipay parameters from the subclass; on success AlipayPayConsumer passes them, with
     * the given activity, to startAlipayPay.
     */
    public void requestAlipayPay(Activity activity) {
        submitRequestOK(requestAlipayPayInfo(), AlipayPayConsumer.create(this, activity));
    }


    /**
     * The fields are written before payWithAlipay because handleAlipayResult reads paymentCode
     * from the field first.
     */
    void startAlipayPay(Activity activity, AlipayPayInfo payInfo) throws Exception {
        this.orderType = payInfo.orderType;
        this.orderId = payInfo.orderId;
        this.paymentCode = payInfo.paymentCode;
        payWithAlipay(activity,payInfo);
    }


    protected void payWithAlipay(Activity activity,AlipayPayInfo payInfo) {
        // The payment result goes to AlipayResultConsumer, which keeps the same payInfo as a
        // fallback, and any error goes to PayErrorConsumer.
        submitRequest(OrderModel.payAlipay(payInfo.getAlipayPayString(), activity),
                AlipayResultConsumer.create(this, payInfo), PayErrorConsumer.create(this));
    }

    /**
     * Status "9000" alone reports without a message. Each other known status picks its own message
     * resource, and an unrecognised status shares the resource of "4000", which is also the one
     * handlePayException uses. The code reported is the paymentCode field when it is non-empty,
     * otherwise the one in payInfo.
     */
    void handleAlipayResult(AlipayPayInfo payInfo, PayResult result) throws Exception {
        String resultStatus = result.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            emitPayComplete(TextUtils.isEmpty(paymentCode) ? payInfo.paymentCode : paymentCode);
        } else if (TextUtils.equals(resultStatus, "8000")) {
            emitPayComplete(TextUtils.isEmpty(paymentCode) ? payInfo.paymentCode : paymentCode, getString(2131362614));
        } else if (TextUtils.equals(resultStatus, "4000")) {
            emitPayComplete(TextUtils.isEmpty(paymentCode) ? payInfo.paymentCode : paymentCode, getString(2131362611));
        } else if (TextUtils.equals(resultStatus, "6001")) {
            emitPayComplete(TextUtils.isEmpty(paymentCode) ? payInfo.paymentCode : paymentCode, getString(2131362612));
        } else if (TextUtils.equals(resultStatus, "6002")) {
            emitPayComplete(TextUtils.isEmpty(paymentCode) ? payInfo.paymentCode : paymentCode, getString(2131362613));
        } else {
            emitPayComplete(TextUtils.isEmpty(paymentCode) ? payInfo.paymentCode : paymentCode, getString(2131362611));
        }
    }


    /**
     * Ignores the throwable and passes one fixed resource id to throwError, whatever the failure
     * was.
     */
    void handlePayException(Throwable throwable) throws Exception {
        throwError(2131362611);
    }

    protected abstract Observable<ResponseJson<AlipayPayInfo>> requestAlipayPayInfo();

    /**
     * Both WeiXin entry points fetch the same parameters; the consumer stores the payment code and
     * starts the plugin payment through startUnifiedAppPay.
     */
    public void requestWeiXinPay() {
        submitRequestOK(requestWeiXinPayInfo(), WeiXinPayConsumer.create(this));
    }

    void prepareWeiXinPay(WeiXinPayInfo payInfo) throws Exception {
        this.paymentCode = payInfo.paymentCode;
        startUnifiedAppPay(payInfo);
    }

    protected abstract Observable<ResponseJson<WeiXinPayInfo>> requestWeiXinPayInfo();

    public void requestWeiXinPayWithCallback() {
        submitRequestOK(requestWeiXinPayInfo(), WeiXinConfirmConsumer.create(this));
    }

    void confirmWeiXinPay(WeiXinPayInfo payInfo) throws Exception {
        this.paymentCode = payInfo.paymentCode;
        startUnifiedAppPay(payInfo);
    }


    /**
     * Stores orderId and writes it as decimal text into extData, hides the progress view, then
     * sends the payment request through SendWX.
     */
    protected void sendWeiXinPay(WeiXinPayInfo payInfo) {
        this.orderId = payInfo.orderId;
        payInfo.extData = "" + orderId;
        getActivity().setProgressVisible(false);
        SendWX weixin = new SendWX(getActivity());
        weixin.payWeiXin(payInfo.getPayReq());
    }

    /**
     * Hides the progress view first, then hands the tokenId from payInfo, the plugin's app trade
     * type and the WeiXin app id to PayPlugin.
     */
    protected void startUnifiedAppPay(WeiXinPayInfo payInfo) {
        getActivity().setProgressVisible(false);
        RequestMsg msg = new RequestMsg();
        msg.setTokenId(payInfo.tokenId);
        msg.setTradeType(MainApplication.WX_APP_TYPE);
        msg.setAppId(SendWX.getAppId());
        PayPlugin.unifiedAppPay(getActivity(), msg);
    }

    /**
     * HomeLocationConsumer unwraps the response and throws HttpErrorException instead of calling
     * callback when the response is not OK or has no data.
     */
    public void decodeHomeLocation(String cityName, String districtName, Consumer<CityDistrictItemInfo> callback, Consumer<Throwable> errorConsumer){
        submitRequest(UserModel.decodeHomeLocation(cityName,districtName),
                HomeLocationConsumer.create(callback),errorConsumer);
    }

    public void setCityId(long cityId){
        this.cityId = cityId;
    }
}
