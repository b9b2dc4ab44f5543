/*
 * A Runnable bound to one cashier activity whose run calls scrollToBottom, so the scroll can be
 * posted and done later rather than at once.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;

/**
 * Scrolls the cashier down to the shown period panel.
 */
public final class CashierActionRunnable implements Runnable {
    private final OrderCashierActivity activity;

    private CashierActionRunnable(OrderCashierActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(OrderCashierActivity activity) {
        return new CashierActionRunnable(activity);
    }

    @Override
    public void run() {
        activity.scrollToBottom();
    }
}
