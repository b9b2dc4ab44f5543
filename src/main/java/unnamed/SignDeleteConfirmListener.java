/*
 * Turns an OrderListAdapter and a PaymentTask into a dialog button listener, forwarding each
 * click, with the dialog and the button index, to onSignDeleteConfirmed.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.order.list.OrderListAdapter;

/**
 * Deletes the signed order once the user confirmed.
 */
public final class SignDeleteConfirmListener implements DialogInterface.OnClickListener {
    private final OrderListAdapter adapter;
    /**
     * Fixed when the listener is made, so the confirm acts on the task the dialog was built for.
     */
    private final PaymentTask task;

    private SignDeleteConfirmListener(OrderListAdapter adapter, PaymentTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    public static DialogInterface.OnClickListener create(OrderListAdapter adapter, PaymentTask task) {
        return new SignDeleteConfirmListener(adapter, task);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.onSignDeleteConfirmed(task, dialog, which);
    }
}
