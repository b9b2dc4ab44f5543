/*
 * Adapts RefundSelectActivity.openRefundOnly to an RxJava Consumer. The factory binds one
 * activity, and each emitted value is forwarded without a cast.
 */
package unnamed;

import com.b2c1919.app.ui.refund.RefundSelectActivity;

import io.reactivex.functions.Consumer;

public final class RefundSelectObjectConsumer implements Consumer {
    private final RefundSelectActivity activity;

    private RefundSelectObjectConsumer(RefundSelectActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(RefundSelectActivity activity) {
        return new RefundSelectObjectConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.openRefundOnly(o);
    }
}
