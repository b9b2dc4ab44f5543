/*
 * Adapts RefundDetailActivity.contactService to an RxJava Consumer. It binds one activity at
 * creation and forwards every emitted value unchanged.
 */
package unnamed;

import com.b2c1919.app.ui.refund.RefundDetailActivity;

import io.reactivex.functions.Consumer;

public final class RefundDetailValueConsumer implements Consumer {
    private final RefundDetailActivity activity;

    private RefundDetailValueConsumer(RefundDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(RefundDetailActivity activity) {
        return new RefundDetailValueConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.contactService(o);
    }
}
