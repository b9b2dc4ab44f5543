/*
 * RxJava error Consumer that casts each value to Throwable and passes it to
 * RefundDetailActivity.handleError. It fits the Consumer<Throwable> that cancelRefund accepts.
 */
package unnamed;

import com.b2c1919.app.ui.refund.RefundDetailActivity;

import io.reactivex.functions.Consumer;

public final class RefundDetailErrorConsumer implements Consumer {
    private final RefundDetailActivity activity;

    private RefundDetailErrorConsumer(RefundDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(RefundDetailActivity activity) {
        return new RefundDetailErrorConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.handleError((Throwable) o);
    }
}
