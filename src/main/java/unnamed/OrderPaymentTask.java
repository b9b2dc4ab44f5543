/*
 * Serves one listed order's card actions by mapping PaymentTask calls onto the OrderPresenter2
 * methods of the same meaning, all bound to that order's id.
 */
package unnamed;

import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.model.entity.RestErrorInfo;

import io.reactivex.functions.Action;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The order actions of one listed order; failures go to the list presenter's error subject.
 */
public class OrderPaymentTask extends OrderPresenter2 implements PaymentTask {

    public OrderPaymentTask(Object host, OrderDetailInfo order, BehaviorSubject<RestErrorInfo> errorSubject) {
        // Only order.id is passed on, so a null order throws NullPointerException here; failures
        // go to the given error subject.
        super(host, order.id, errorSubject);
    }

    @Override
    public void deleteSignedOrder(Action action) {
        deleteOrder(action);
    }

    @Override
    public void deleteReturn(Action action, String returnId) {
        deleteReturnOrder(action, returnId);
    }

    @Override
    public void confirmDelivery(Action action) {
        confirmReceipt(action);
    }
}
