/*
 * Adapts RefundDetailActivity.goToWriteExpress to an RxJava Consumer. Each emitted value is passed
 * through without a cast, so its contents are not examined here.
 */
package unnamed;

import com.b2c1919.app.ui.refund.RefundDetailActivity;

import io.reactivex.functions.Consumer;

public final class RefundDetailStatusConsumer implements Consumer {
    private final RefundDetailActivity activity;

    private RefundDetailStatusConsumer(RefundDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(RefundDetailActivity activity) {
        return new RefundDetailStatusConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.goToWriteExpress(o);
    }
}
