/*
 * Rx consumer bound to one cashier activity that passes every emitted value, uncast, to
 * onWechatSelected, so it subscribes to any stream and leaves the value's meaning to the activity.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;

import io.reactivex.functions.Consumer;

/**
 * Selects the WeChat channel for a white-bar payment.
 */
public final class CashierUpdateConsumer implements Consumer {
    private final OrderCashierActivity activity;

    private CashierUpdateConsumer(OrderCashierActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(OrderCashierActivity activity) {
        return new CashierUpdateConsumer(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.onWechatSelected(v);
    }
}
