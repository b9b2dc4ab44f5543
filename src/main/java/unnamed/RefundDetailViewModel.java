/*
 * Loads one refund's detail and exposes its parts as BehaviorSubjects. loadRefundDetail submits
 * OrderModel.refundDetail for the id read from the host activity's intent. The response reaches
 * handleRefundDetailResponse through RefundDetailResponseConsumer, which stores the detail and
 * calls publishSubjects. Because a BehaviorSubject replays its latest value, a view that
 * subscribes after the load still gets the current order code, date, amount, phase list and phase
 * index.
 */
package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.model.OrderModel;
import com.b2c1919.app.model.entity.RefundDetailInfo;
import com.b2c1919.app.model.entity.RefundPhaseInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;

import io.reactivex.functions.Action;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class RefundDetailViewModel extends BasePresenter {
    private RefundDetailInfo refundDetail;
    private final BehaviorSubject<String> orderCodeSubject = BehaviorSubject.create();
    private final BehaviorSubject<Long> orderingDateSubject = BehaviorSubject.create();
    private final BehaviorSubject<Long> returnAmountSubject = BehaviorSubject.create();
    private final BehaviorSubject<List<RefundPhaseInfo>> returnPhaseListSubject = BehaviorSubject.create();
    private final BehaviorSubject<Integer> returnPhaseIndexSubject = BehaviorSubject.create();
    /**
     * Field initializers run after super(host) returns, so the intent is read once during
     * construction. An intent without KEY_ID gives 0.
     */
    private long refundId = getActivity().getIntent().getLongExtra("KEY_ID", 0L);

    public RefundDetailInfo getRefundDetail() {
        return this.refundDetail;
    }

    public RefundDetailViewModel(Object host) {
        super(host);
    }

    public void loadRefundDetail(Action action) {
        submitRequestThrowError(OrderModel.refundDetail(this.refundId),
                RefundDetailResponseConsumer.create(this), action);
    }

    void handleRefundDetailResponse(ResponseJson responseJson) throws Exception {
        if (!responseJson.isOk()) {
            throw new HttpErrorException(responseJson);
        }
        // The detail is stored before publishing, so getRefundDetail returns the same data the
        // subjects emit.
        this.refundDetail = (RefundDetailInfo) responseJson.data;
        publishSubjects();
    }

    private void publishSubjects() {
        if (null != this.refundDetail) {
            // The order code is emitted only when it is non-empty. When the server sends a blank
            // code, subscribers keep the previous code, or none.
            if (!TextUtils.isEmpty(this.refundDetail.orderCode)) {
                orderCodeSubject.onNext(this.refundDetail.orderCode);
            }
            orderingDateSubject.onNext(this.refundDetail.orderingDate);
            returnAmountSubject.onNext(this.refundDetail.returnAmount);
            // A null phase list is replaced inside the stored detail itself, so both the
            // subscribers and getRefundDetail see an empty list rather than null.
            if (null == this.refundDetail.returnPhaseList) {
                this.refundDetail.returnPhaseList = Lists.newArrayList();
            }
            returnPhaseListSubject.onNext(this.refundDetail.returnPhaseList);
            returnPhaseIndexSubject.onNext(this.refundDetail.returnPhaseIndex);
        }
    }

    public BehaviorSubject<String> getOrderCodeSubject() {
        return this.orderCodeSubject;
    }

    public BehaviorSubject<Long> getOrderingDateSubject() {
        return this.orderingDateSubject;
    }

    public BehaviorSubject<Long> getReturnAmountSubject() {
        return this.returnAmountSubject;
    }

    public BehaviorSubject<List<RefundPhaseInfo>> getReturnPhaseListSubject() {
        return this.returnPhaseListSubject;
    }

    public BehaviorSubject<Integer> getReturnPhaseIndexSubject() {
        return this.returnPhaseIndexSubject;
    }
}
