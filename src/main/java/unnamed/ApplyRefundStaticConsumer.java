/*
 * Stateless RxJava Consumer kept as one shared instance, since it binds no activity. Each value
 * goes to the static ApplyRefundActivity.onNoop.
 */
package unnamed;

import com.b2c1919.app.ui.refund.ApplyRefundActivity;

import io.reactivex.functions.Consumer;

public final class ApplyRefundStaticConsumer implements Consumer {
    private static final ApplyRefundStaticConsumer instance = new ApplyRefundStaticConsumer();

    private ApplyRefundStaticConsumer() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        ApplyRefundActivity.onNoop(o);
    }
}
