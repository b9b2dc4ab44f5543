/*
 * Rx Action bound to one cashier activity whose run calls onLoadDone; passed as an onComplete
 * callback it fires once the stream completes normally, not per item or on error.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;

import io.reactivex.functions.Action;

/**
 * Runs once the paying info has loaded.
 */
public final class CashierLoadDoneAction implements Action {
    private final OrderCashierActivity activity;

    private CashierLoadDoneAction(OrderCashierActivity activity) {
        this.activity = activity;
    }

    public static Action create(OrderCashierActivity activity) {
        return new CashierLoadDoneAction(activity);
    }

    @Override
    public void run() throws Exception {
        activity.onLoadDone();
    }
}
