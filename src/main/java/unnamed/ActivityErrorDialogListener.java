/*
 * One shared, stateless instance handles clicks from any error dialog by passing the dialog and
 * button index to the static BaseActivity.onErrorDialogClick, so no activity reference is held.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.base.BaseActivity;

public final class ActivityErrorDialogListener implements DialogInterface.OnClickListener {
    private static final ActivityErrorDialogListener instance = new ActivityErrorDialogListener();

    private ActivityErrorDialogListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        BaseActivity.onErrorDialogClick(dialogInterface, which);
    }
}
