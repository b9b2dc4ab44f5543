/*
 * Error consumer for a cashier subscription: each value is cast to Throwable and handed to
 * hidePeriodPanel, so a stream emitting anything else fails with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;

import io.reactivex.functions.Consumer;

/**
 * Hides the period panel when the payment choice stream fails.
 */
public final class CashierErrorConsumer implements Consumer {
    private final OrderCashierActivity activity;

    private CashierErrorConsumer(OrderCashierActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(OrderCashierActivity activity) {
        return new CashierErrorConsumer(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.hidePeriodPanel((Throwable) v);
    }
}
