/*
 * Countdown listener for the big count time view: when the countdown ends, onFinish calls the
 * activity's onOrderClosed.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;
import com.b2c1919.app.widget.BigCountTimeView;

/**
 * Closes the order on the cashier when the payment countdown runs out.
 */
public final class CashierCountDownFinishListener implements BigCountTimeView.CountDownListener {
    private final OrderCashierActivity activity;

    private CashierCountDownFinishListener(OrderCashierActivity activity) {
        this.activity = activity;
    }

    /**
     * The listener keeps a strong reference to the activity for as long as the listener itself is
     * referenced.
     */
    public static BigCountTimeView.CountDownListener create(OrderCashierActivity activity) {
        return new CashierCountDownFinishListener(activity);
    }

    @Override
    public void onFinish() {
        activity.onOrderClosed();
    }
}
