/*
 * DialogInterface click listener bound to one RefundDetailActivity. It forwards the dialog and the
 * pressed button's which code to confirmCancel, which handles the buttons.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.refund.RefundDetailActivity;

public final class RefundDetailCancelDialogListener implements DialogInterface.OnClickListener {
    private final RefundDetailActivity activity;

    private RefundDetailCancelDialogListener(RefundDetailActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(RefundDetailActivity activity) {
        return new RefundDetailCancelDialogListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.confirmCancel(dialog, which);
    }
}
