/*
 * Base presenter for order screens that can pay for an order. setPayTypeAndId stores the payment
 * type and order id, and payOrder then picks a payment route by type. The alipay and WeiXin routes
 * use inherited request methods fed by the two overridden request factories; cod and balance send
 * their own requests, whose responses return through small Consumer classes into the handlers
 * here. Subclasses add list paging through loadFirstPage, loadNextPage and the shared page field.
 */
package unnamed;

import com.b2c1919.app.model.OrderModel;
import com.b2c1919.app.model.entity.AlipayPayInfo;
import com.b2c1919.app.model.entity.CreateOrderInfo;
import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.model.entity.PayTypeEnum;
import com.b2c1919.app.model.entity.WeiXinPayInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public abstract class OrderPayPresenter2 extends AbstractPayPresenter {
    /**
     * Null until setPayTypeAndId runs; payOrder then falls through to its error branch.
     */
    private PayTypeEnum payType;
    /**
     * Page counter for subclasses' paging; protected so their response handlers can overwrite it.
     */
    protected int page = 0;

    public OrderPayPresenter2(Object host) {
        super(host);
    }

    public OrderPaymentTask newPaymentTask(OrderDetailInfo order) {
        return new OrderPaymentTask(getActivity(), order, getError());
    }

    public PayTypeEnum getPayType() {
        return payType;
    }

    /**
     * Must run before payOrder, because the reAlipay, reWeiXin, reCod and reBalance requests all
     * read orderId.
     */
    public void setPayTypeAndId(PayTypeEnum type, long orderId) {
        payType = type;
        this.orderId = orderId;
    }

    @Override
    protected Observable<ResponseJson<AlipayPayInfo>> requestAlipayPayInfo() {
        return OrderModel.reAlipay(orderId);
    }

    @Override
    protected Observable<ResponseJson<WeiXinPayInfo>> requestWeiXinPayInfo() {
        return OrderModel.reWeiXin(orderId);
    }

    /**
     * wechatpay and swiftpay take the same route; any other type, including null, ends in
     * throwError with a fixed message resource.
     */
    public void payOrder() {
        if (getPayType() == PayTypeEnum.alipay) {
            requestAlipayPay(getActivity());
        }
        else if (getPayType() == PayTypeEnum.wechatpay) {
            requestWeiXinPayWithCallback();
        }
        else if (PayTypeEnum.swiftpay == getPayType()) {
            requestWeiXinPayWithCallback();
        }
        else if (getPayType() == PayTypeEnum.cod) {
            submitRequest(OrderModel.reCod(orderId), OrderPayCodeConsumer.create(this), OrderPayErrorConsumer.create(this));
        }
        else if (getPayType() == PayTypeEnum.balance) {
            submitRequest(OrderModel.reBalance(orderId), OrderPayStatusConsumer.create(this), OrderPayStatusErrorConsumer.create(this));
        }
        else {
            // string resource id of the error message
            throwError(2131362832);
        }
    }

    void onPayCodeResponse(ResponseJson lambdaArg) throws Exception {
        if (!lambdaArg.isOk()) {
            throw new HttpErrorException(lambdaArg);
        }
        // On an ok response the order's paymentCode goes to emitPayComplete; a non-ok response
        // throws instead.
        emitPayComplete(((CreateOrderInfo) lambdaArg.data).paymentCode);
    }

    void onPayError(Throwable lambdaArg) throws Exception {
        throwError(lambdaArg);
    }

    void onBalancePayResponse(ResponseJson lambdaArg) throws Exception {
        if (!lambdaArg.isOk()) {
            throw new HttpErrorException(lambdaArg);
        }
        // Observable.just hands the returned order info to createOrderCallback at once.
        Observable.just((CreateOrderInfo) lambdaArg.data).subscribe(createOrderCallback);
    }

    void onBalancePayError(Throwable lambdaArg) throws Exception {
        throwError(lambdaArg);
    }

    public void onPayStart() {
    }

    public void onPayEnd() {
    }

    public abstract void loadFirstPage(Consumer<List<OrderDetailInfo>> success, Consumer<String> error);
    public abstract void loadNextPage(Consumer<List<OrderDetailInfo>> success, Consumer<String> error);
}
