/*
 * Adapts ApplyRefundActivity.showWayPicker to an RxJava Consumer. Unlike
 * ApplyRefundInfoValueConsumer, it captures no info and passes the emitted value on without a
 * cast.
 */
package unnamed;

import com.b2c1919.app.ui.refund.ApplyRefundActivity;

import io.reactivex.functions.Consumer;

public final class ApplyRefundValueConsumer implements Consumer {
    private final ApplyRefundActivity activity;

    private ApplyRefundValueConsumer(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ApplyRefundActivity activity) {
        return new ApplyRefundValueConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.showWayPicker(o);
    }
}
