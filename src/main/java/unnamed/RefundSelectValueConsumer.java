/*
 * Adapts RefundSelectActivity.openReturnRefund to an RxJava Consumer. It mirrors
 * RefundSelectObjectConsumer but calls the other selection handler on the same activity.
 */
package unnamed;

import com.b2c1919.app.ui.refund.RefundSelectActivity;

import io.reactivex.functions.Consumer;

public final class RefundSelectValueConsumer implements Consumer {
    private final RefundSelectActivity activity;

    private RefundSelectValueConsumer(RefundSelectActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(RefundSelectActivity activity) {
        return new RefundSelectValueConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.openReturnRefund(o);
    }
}
