/*
 * Dismiss listener bound to one cashier activity; whenever its dialog is dismissed, by a button,
 * by cancel or in code, onFailureDialogDismissed receives that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;

/**
 * Leaves the cashier when the payment failure dialog closes.
 */
public final class CashierDialogDismissListener implements DialogInterface.OnDismissListener {
    private final OrderCashierActivity activity;

    private CashierDialogDismissListener(OrderCashierActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(OrderCashierActivity activity) {
        return new CashierDialogDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.onFailureDialogDismissed(dialog);
    }
}
