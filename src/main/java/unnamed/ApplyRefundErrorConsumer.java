/*
 * Adapts ApplyRefundActivity.onLoadError to an RxJava error Consumer. Each value is cast to
 * Throwable, so any other type throws ClassCastException inside accept.
 */
package unnamed;

import com.b2c1919.app.ui.refund.ApplyRefundActivity;

import io.reactivex.functions.Consumer;

public final class ApplyRefundErrorConsumer implements Consumer {
    private final ApplyRefundActivity activity;

    private ApplyRefundErrorConsumer(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ApplyRefundActivity activity) {
        return new ApplyRefundErrorConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.onLoadError((Throwable) o);
    }
}
