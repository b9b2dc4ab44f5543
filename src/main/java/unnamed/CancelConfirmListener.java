/*
 * Wraps one order list adapter and one payment task in a dialog click listener, so a cancel
 * dialog's button reports back with the task it was built for.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.order.list.OrderListAdapter;

/**
 * Cancels the order once the user confirmed.
 */
public final class CancelConfirmListener implements DialogInterface.OnClickListener {
    private final OrderListAdapter adapter;
    private final PaymentTask task;

    private CancelConfirmListener(OrderListAdapter adapter, PaymentTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    public static DialogInterface.OnClickListener create(OrderListAdapter adapter, PaymentTask task) {
        return new CancelConfirmListener(adapter, task);
    }

    /**
     * Any button's which value is passed on unchecked, so every button of the dialog reaches
     * onCancelConfirmed.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.onCancelConfirmed(task, dialog, which);
    }
}
