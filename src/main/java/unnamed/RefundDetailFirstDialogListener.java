/*
 * Dialog button listener with no state, so one shared instance is built eagerly and reused. Each
 * click calls the static RefundDetailActivity.closeDialog with the dialog and which code.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.refund.RefundDetailActivity;

public final class RefundDetailFirstDialogListener implements DialogInterface.OnClickListener {
    private static final RefundDetailFirstDialogListener instance = new RefundDetailFirstDialogListener();

    private RefundDetailFirstDialogListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RefundDetailActivity.closeDialog(dialog, which);
    }
}
