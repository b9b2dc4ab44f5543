/*
 * Rx consumer bound to one cashier activity that forwards every emitted value, as the plain Object
 * it arrives as, to onPayClicked, with no cast made here.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands each tap of the pay bar to the activity.
 */
public final class CashierInfoConsumer implements Consumer {
    private final OrderCashierActivity activity;

    private CashierInfoConsumer(OrderCashierActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(OrderCashierActivity activity) {
        return new CashierInfoConsumer(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.onPayClicked(v);
    }
}
