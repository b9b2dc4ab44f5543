/*
 * Dialog button listener that forwards both the dialog and the which code, unchanged, to the
 * fragment's onDialogConfirm, so the fragment can tell the buttons apart by which.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.order.success.PaySuccessFragment;

public final class PaySuccessDialogClickListener implements DialogInterface.OnClickListener {

    private final PaySuccessFragment fragment;

    private PaySuccessDialogClickListener(PaySuccessFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(PaySuccessFragment fragment) {
        return new PaySuccessDialogClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.onDialogConfirm(dialog, which);
    }
}
