/*
 * Pairs one activity with one upgrade event at creation, and on any click of the dialog's buttons
 * calls the activity's onUpgradeConfirm with that event, the dialog and the button index. Neither
 * reference can change afterwards, so a new event needs a new listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.event.AppUpgradeEvent;
import com.b2c1919.app.ui.base.BaseActivity;

public final  class ActivityUpgradeDialogListener implements DialogInterface.OnClickListener {
    private final BaseActivity activity;
    private final AppUpgradeEvent event;

    private ActivityUpgradeDialogListener(BaseActivity baseActivity, AppUpgradeEvent appUpgradeEvent) {
        this.activity = baseActivity;
        this.event = appUpgradeEvent;
    }

    public static DialogInterface.OnClickListener create(BaseActivity baseActivity, AppUpgradeEvent appUpgradeEvent) {
        return new ActivityUpgradeDialogListener(baseActivity, appUpgradeEvent);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.onUpgradeConfirm(this.event, dialogInterface, which);
    }
}
