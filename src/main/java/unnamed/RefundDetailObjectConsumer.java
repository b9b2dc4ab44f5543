/*
 * Adapts RefundDetailActivity.showCancelConfirm to an RxJava Consumer. The emitted value is passed
 * on without a cast, so the element type of the stream does not matter here.
 */
package unnamed;

import com.b2c1919.app.ui.refund.RefundDetailActivity;

import io.reactivex.functions.Consumer;

public final class RefundDetailObjectConsumer implements Consumer {
    private final RefundDetailActivity activity;

    private RefundDetailObjectConsumer(RefundDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(RefundDetailActivity activity) {
        return new RefundDetailObjectConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.showCancelConfirm(o);
    }
}
