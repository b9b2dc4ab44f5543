/*
 * Forwards a DialogInterface click to onGenderSelected on the account screen, passing the dialog
 * and the which value through.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.user.MyAccountActivity;

public final class AccountDialogClickListener implements DialogInterface.OnClickListener {

    private final MyAccountActivity activity;

    private AccountDialogClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(MyAccountActivity activity) {
        return new AccountDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onGenderSelected(dialog, which);
    }
}
