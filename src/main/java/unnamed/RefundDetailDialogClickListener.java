/*
 * Dialog button listener that binds one RefundDetailActivity and forwards the dialog and which
 * code to dismissAndExit. Because it holds an activity, each activity needs its own instance
 * rather than a shared one.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.refund.RefundDetailActivity;

public final class RefundDetailDialogClickListener implements DialogInterface.OnClickListener {
    private final RefundDetailActivity activity;

    private RefundDetailDialogClickListener(RefundDetailActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(RefundDetailActivity activity) {
        return new RefundDetailDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissAndExit(dialog, which);
    }
}
