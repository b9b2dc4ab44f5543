/*
 * Dialog button listener that holds an order list adapter and a payment task. Any button press
 * calls the adapter's onDeliveryConfirmed with that task, the dialog and the button id.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.order.list.OrderListAdapter;

/**
 * Confirms the delivery once the user confirmed.
 */
public final class DeliveryConfirmListener implements DialogInterface.OnClickListener {
    private final OrderListAdapter adapter;
    private final PaymentTask task;

    private DeliveryConfirmListener(OrderListAdapter adapter, PaymentTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    public static DialogInterface.OnClickListener create(OrderListAdapter adapter, PaymentTask task) {
        return new DeliveryConfirmListener(adapter, task);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button id is not checked here, so the adapter decides which button counts.
        adapter.onDeliveryConfirmed(task, dialog, which);
    }
}
