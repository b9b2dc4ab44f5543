/*
 * Stateless dialog button listener shared as one eagerly built instance. Each click passes the
 * dialog and which code to the static RefundDetailActivity.dismissDialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.refund.RefundDetailActivity;

public final class RefundDetailSecondDialogListener implements DialogInterface.OnClickListener {
    private static final RefundDetailSecondDialogListener instance = new RefundDetailSecondDialogListener();

    private RefundDetailSecondDialogListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RefundDetailActivity.dismissDialog(dialog, which);
    }
}
