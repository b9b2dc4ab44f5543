/*
 * Loads one refund's detail and cancels a refund through RefundModel. loadRefundDetail sends the
 * reply through RefundDetailResponseConsumer2 into onRefundDetailLoaded, which stores the data in
 * detail before calling back. cancelRefund builds its reply handler inline and sends errors to the
 * consumer it is given.
 */
package unnamed;

import com.b2c1919.app.model.RefundModel;
import com.b2c1919.app.model.entity.NewRefundDetailInfo;
import com.b2c1919.app.util.Action0;
import com.b2c1919.app.util.Action1;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

public class RefundDetailPresenter extends BasePresenter {

    /**
     * Replaced by each successful load; a non-ok reply leaves it unchanged.
     */
    public NewRefundDetailInfo detail;

    public RefundDetailPresenter(Object host) {
        super(host);
    }

    public void loadRefundDetail(String returnId, String orderType, Action1<NewRefundDetailInfo> action1) {
        // Unlike cancelRefund, this takes no error consumer; failures are left to
        // submitRequestThrowError.
        submitRequestThrowError(RefundModel.getRefundDetail(returnId, orderType), RefundDetailResponseConsumer2.create(this, action1));
    }

    void onRefundDetailLoaded(Action1<NewRefundDetailInfo> action, ResponseJson<NewRefundDetailInfo> t) throws Exception {
        if (!t.isOk()) {
            throw new HttpErrorException(t);
        }
        detail = t.data;
        action.call(detail);
    }

    /**
     * onCancelled runs only on an ok response. A non-ok response throws inside the consumer, and
     * request failures go to onError.
     */
    public void cancelRefund(String returnId, Action0 onCancelled, Consumer<Throwable> onError) {
        // The anonymous consumer reads onCancelled directly, which the language allows because the
        // parameter is never reassigned.
        Consumer onCancelResponse = new Consumer() {

            @Override
            public void accept(Object o) throws Exception {
                onCancelResponse((ResponseJson) o);
            }

            public void onCancelResponse(ResponseJson<NewRefundDetailInfo> t) throws Exception {
                if (!t.isOk())
                    throw new HttpErrorException(t);
                onCancelled.call();
            }
        };
        submitRequest(RefundModel.cancelRefund(returnId),
                onCancelResponse, onError);
    }
}
