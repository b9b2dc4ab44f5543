/*
 * Loads the white bar account info and submits repayments. loadAccountInfo hands the request to
 * submitRequest; its response consumer calls back into handleAccountResponse, which caches the
 * data in accountInfo and then calls the success consumer. Errors from either request are routed
 * to throwError. repay takes its amount, nowPeriodRepayAmount, from the same cached accountInfo.
 */
package unnamed;

import com.b2c1919.app.model.WhiteBarRepayModel;
import com.b2c1919.app.model.entity.WhitebarAccountInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class WhiteBarAccountPresenter extends BasePresenter {


    private WhitebarAccountInfo accountInfo;

    public WhiteBarAccountPresenter(Object host) {
        super(host);
    }


    public void loadAccountInfo(Consumer<WhitebarAccountInfo> success) {
        Observable<ResponseJson<WhitebarAccountInfo>> observable = WhiteBarRepayModel.getWhiteBarAccountInfo();
        submitRequest(observable,
                WhiteBarAccountResponseConsumer.create(this,success),
                WhiteBarAccountErrorConsumer.create(this)
        );
    }

    void handleAccountResponse(Consumer consumer, ResponseJson<WhitebarAccountInfo> result) throws Exception {
        if (result.isOk()) {
            accountInfo = result.data;
            // An ok response with null data still produces an empty object, so the success
            // consumer never receives null.
            if(accountInfo==null){
                accountInfo=new WhitebarAccountInfo();
            }
            consumer.accept(accountInfo);
        } else {
            // Throwing inside the response consumer makes a non-ok response fail through that
            // consumer's accept, not through the success callback.
            throw new HttpErrorException(result);
        }
    }

    void handleAccountError(Throwable throwable) throws Exception {
        throwError(throwable);
    }




    /**
     * Repays the amount of the current period from the last loaded account. If no account has
     * loaded yet, it uses the empty info from getAccountInfo.
     */
    public void repay( String code, Consumer<Boolean> success) {
        Observable<ResponseJson<Boolean>> observable = WhiteBarRepayModel.repayWhitebar( getAccountInfo().nowPeriodRepayAmount, code);
        submitRequest(observable,
                WhiteBarRepayResponseConsumer.create(success),
                WhiteBarRepayErrorConsumer.create(this)
        );
    }


    void handleRepayError(Throwable throwable) throws Exception {
        throwError(throwable);
    }

    /**
     * Lazily creates an empty info, so callers get a non-null value even before any load. A later
     * ok response replaces it.
     */
    public WhitebarAccountInfo getAccountInfo() {
        if (accountInfo == null) {
            accountInfo = new WhitebarAccountInfo();
        }
        return accountInfo;
    }

}
