/*
 * Rx consumer that forwards each emitted value, uncast, to the activity's onAlipaySelected; it can
 * subscribe to any stream, since the activity receives a plain Object.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;

import io.reactivex.functions.Consumer;

/**
 * Selects the Alipay channel for a white-bar payment.
 */
public final class CashierStateConsumer implements Consumer {
    private final OrderCashierActivity activity;

    private CashierStateConsumer(OrderCashierActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(OrderCashierActivity activity) {
        return new CashierStateConsumer(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.onAlipaySelected(v);
    }
}
