/*
 * Adapts ApplyRefundActivity.onRefreshClicked to an RxJava Consumer. The static factory binds one
 * activity, and each value passed to accept is handed on unchanged and without a cast.
 */
package unnamed;

import com.b2c1919.app.ui.refund.ApplyRefundActivity;

import io.reactivex.functions.Consumer;

public final class ApplyRefundDataConsumer implements Consumer {
    private final ApplyRefundActivity activity;

    private ApplyRefundDataConsumer(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ApplyRefundActivity activity) {
        return new ApplyRefundDataConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.onRefreshClicked(o);
    }
}
