/*
 * Rx consumer bound to one cashier activity: each value is cast to PayCompleteInfo and passed to
 * handlePayComplete, so a stream emitting anything else fails with ClassCastException when accept
 * runs.
 */
package unnamed;

import com.b2c1919.app.model.entity.PayCompleteInfo;
import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands each payment result to the activity.
 */
public final class CashierPayCompleteConsumer implements Consumer {
    private final OrderCashierActivity activity;

    private CashierPayCompleteConsumer(OrderCashierActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(OrderCashierActivity activity) {
        return new CashierPayCompleteConsumer(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.handlePayComplete((PayCompleteInfo) v);
    }
}
