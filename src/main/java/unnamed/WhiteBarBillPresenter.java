/*
 * Loads the full white bar bill info. load and retry both go through request, which submits the
 * bill request; the response consumer calls back into handleResponse, which caches the data in
 * billInfo and passes it on. Errors are forwarded to throwError.
 */
package unnamed;

import com.b2c1919.app.model.WhiteBarRepayModel;
import com.b2c1919.app.model.entity.WhiteBarBillInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class WhiteBarBillPresenter extends BasePresenter {

    public static final String BILL_ID = "billId";

    /**
     * Reset to 0 by load and raised by one on each retry. For example, load followed by two
     * retries leaves 2.
     */
    private int retryCount=0;

    private WhiteBarBillInfo billInfo;

    public WhiteBarBillPresenter(Object host) {
        super(host);
    }

    public void load(Consumer<WhiteBarBillInfo> success) {
        retryCount=0;
        request(success);
    }

    public void retry(Consumer<WhiteBarBillInfo> success) {
        retryCount++;
        request(success);
    }

    public void request(Consumer<WhiteBarBillInfo> success) {
        Observable<ResponseJson<WhiteBarBillInfo>> observable = WhiteBarRepayModel.getWhiteBarAllBill();
        submitRequest(observable,
                WhiteBarBillResponseConsumer.create(this,success),
                WhiteBarBillErrorConsumer.create(this)
        );
    }

    void handleResponse(Consumer consumer, ResponseJson<WhiteBarBillInfo> result) throws Exception {
        if (result.isOk()) {
            billInfo = result.data;
            // Null data from an ok response becomes an empty WhiteBarBillInfo, so the consumer
            // never receives null.
            if(billInfo==null){
                billInfo=new WhiteBarBillInfo();
            }
            consumer.accept(billInfo);
        } else {
            // A non-ok response is thrown, so it fails through the response consumer's accept and
            // never reaches the success consumer.
            throw new HttpErrorException(result);
        }
    }

    void handleError(Throwable throwable) throws Exception {
        throwError(throwable);
    }


    /**
     * Lazily creates an empty info, so callers get a non-null value before any load. A later ok
     * response replaces it.
     */
    public WhiteBarBillInfo getBillInfo() {
        if (billInfo == null) {
            billInfo = new WhiteBarBillInfo();
        }
        return billInfo;
    }
}
