/*
 * Rx consumer that casts each emitted value to CreateOrderInfo and passes it to
 * handleOrderCreated; the stream it subscribes to must emit that type, or accept throws
 * ClassCastException.
 */
package unnamed;

import com.b2c1919.app.model.entity.CreateOrderInfo;
import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands the created payment order to the activity.
 */
public final class CashierOrderCreatedConsumer implements Consumer {
    private final OrderCashierActivity activity;

    private CashierOrderCreatedConsumer(OrderCashierActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(OrderCashierActivity activity) {
        return new CashierOrderCreatedConsumer(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.handleOrderCreated((CreateOrderInfo) v);
    }
}
