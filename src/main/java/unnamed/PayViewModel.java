/*
 * Plugs the wallet recharge into the shared pay flow of AbstractPayPresenter. The recharge id set
 * beforehand decides which Alipay or WeChat pay info the parent requests, and completePay asks the
 * server about that same recharge. The payBy methods only start the parent's request for the
 * chosen channel.
 */
package unnamed;

import android.app.Activity;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AlipayPayInfo;
import com.b2c1919.app.model.entity.PayCompleteInfo;
import com.b2c1919.app.model.entity.WeiXinPayInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Pays a wallet recharge that the wallet web page started, by Alipay or WeChat, and re-checks it
 * afterwards.
 */
public class PayViewModel extends AbstractPayPresenter {
    /**
     * Defaults to 0 until setWalletRechargeId is called; each request below reads it when it runs,
     * so it must be set before paying or completing.
     */
    private long walletRechargeId;

    public PayViewModel(Object host) {
        super(host);
    }

    public void setPayCompleteListener(Consumer<PayCompleteInfo> listener) {
        setPayCompleteCallback(listener);
    }

    public void setWalletRechargeId(long walletRechargeId) {
        this.walletRechargeId = walletRechargeId;
    }

    @Override
    protected Observable<ResponseJson<AlipayPayInfo>> requestAlipayPayInfo() {
        // Called by the parent when an Alipay payment starts, so the request uses the id held at
        // that moment.
        return UserModel.walletAliPay(walletRechargeId);
    }

    @Override
    protected Observable<ResponseJson<WeiXinPayInfo>> requestWeiXinPayInfo() {
        return UserModel.walletWeiXin(walletRechargeId);
    }

    public void payByAlipay(Activity activity) {
        requestAlipayPay(activity);
    }

    public void payByWechat() {
        requestWeiXinPay();
    }

    /**
     * Re-checks the recharge with the server; action runs once it answered.
     */
    public void completePay(Action action) {
        submitRequestThrowError(UserModel.walletQuery(walletRechargeId), json -> onQueried(json, action));
    }

    /**
     * A reply marked as not ok is thrown as HttpErrorException, so action runs only for an ok
     * reply.
     */
    void onQueried(ResponseJson json, Action action) throws Exception {
        if (!json.isOk()) {
            throw new HttpErrorException(json);
        }
        action.run();
    }
}
