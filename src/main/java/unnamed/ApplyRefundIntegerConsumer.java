/*
 * Adapts ApplyRefundActivity.onReturnWayChanged to an RxJava Consumer. Each emitted value is cast
 * to Integer, so an emission of any other type throws ClassCastException inside accept.
 */
package unnamed;

import com.b2c1919.app.ui.refund.ApplyRefundActivity;

import io.reactivex.functions.Consumer;

public final class ApplyRefundIntegerConsumer implements Consumer {
    private final ApplyRefundActivity activity;

    private ApplyRefundIntegerConsumer(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ApplyRefundActivity activity) {
        return new ApplyRefundIntegerConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.onReturnWayChanged((Integer) o);
    }
}
