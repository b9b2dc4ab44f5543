/*
 * Rx consumer that hands each emitted value, as an uncast Object, to the activity's
 * hideMorePayments; the value's meaning depends on the stream it subscribes to.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;

import io.reactivex.functions.Consumer;

/**
 * Reveals every payment option when the link is tapped.
 */
public final class CashierDataConsumer implements Consumer {
    private final OrderCashierActivity activity;

    private CashierDataConsumer(OrderCashierActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(OrderCashierActivity activity) {
        return new CashierDataConsumer(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.hideMorePayments(v);
    }
}
