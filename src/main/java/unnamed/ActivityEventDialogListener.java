/*
 * Holds a single activity, set once through create, and sends each dialog button click, with the
 * dialog and the clicked button index, on to that activity's onEventDialogClick. Nothing else is
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.base.BaseActivity;

public final class ActivityEventDialogListener implements DialogInterface.OnClickListener {
    private final BaseActivity activity;

    private ActivityEventDialogListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public static DialogInterface.OnClickListener create(BaseActivity baseActivity) {
        return new ActivityEventDialogListener(baseActivity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.onEventDialogClick(dialogInterface, which);
    }
}
