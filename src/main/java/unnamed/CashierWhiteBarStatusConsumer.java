/*
 * Rx consumer that casts each emitted value to a raw HashMap and hands it to onWhiteBarStatus; a
 * value of another type fails the cast with ClassCastException, and the map's keys go unchecked
 * here.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * Hands the white-bar account status to the activity.
 */
public final class CashierWhiteBarStatusConsumer implements Consumer {
    private final OrderCashierActivity activity;

    private CashierWhiteBarStatusConsumer(OrderCashierActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(OrderCashierActivity activity) {
        return new CashierWhiteBarStatusConsumer(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.onWhiteBarStatus((HashMap) v);
    }
}
