/*
 * Turns an OrderListAdapter, a PaymentTask and an order into a dialog button listener, forwarding
 * each click to onReturnDeleteConfirmed.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.ui.order.list.OrderListAdapter;

/**
 * Deletes the return once the user confirmed.
 */
public final class ReturnDeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * The adapter, task and order are fixed when the listener is made, so the click acts on the
     * order the dialog was built for.
     */
    private final OrderListAdapter adapter;
    private final PaymentTask task;
    private final OrderDetailInfo order;

    private ReturnDeleteConfirmListener(OrderListAdapter adapter, PaymentTask task, OrderDetailInfo order) {
        this.adapter = adapter;
        this.task = task;
        this.order = order;
    }

    public static DialogInterface.OnClickListener create(OrderListAdapter adapter, PaymentTask task, OrderDetailInfo order) {
        return new ReturnDeleteConfirmListener(adapter, task, order);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and the button index pass on unchanged, so the adapter decides which button
        // confirms.
        adapter.onReturnDeleteConfirmed(task, order, dialog, which);
    }
}
