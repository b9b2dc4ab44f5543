/*
 * Adapts ApplyRefundActivity.onExplainChanged to an RxJava Consumer. Each emitted value is cast to
 * String, and a null value passes through the cast unchanged.
 */
package unnamed;

import com.b2c1919.app.ui.refund.ApplyRefundActivity;

import io.reactivex.functions.Consumer;

public final class ApplyRefundStringConsumer implements Consumer {
    private final ApplyRefundActivity activity;

    private ApplyRefundStringConsumer(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ApplyRefundActivity activity) {
        return new ApplyRefundStringConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.onExplainChanged((String) o);
    }
}
