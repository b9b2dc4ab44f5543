/*
 * Bridges a button click inside a dialog to onNicknameConfirmed on the account screen, handing
 * over the clicked view together with the EditText and AlertDialog captured when the listener was
 * built.
 */
package unnamed;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.b2c1919.app.ui.user.MyAccountActivity;

public final class AccountDialogButtonListener implements View.OnClickListener {

    private final MyAccountActivity activity;

    /**
     * Captured once at creation, so every click passes the same field and dialog instance.
     */
    private final EditText text;

    private final AlertDialog dialog;

    private AccountDialogButtonListener(MyAccountActivity activity, EditText text, AlertDialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(MyAccountActivity activity, EditText text, AlertDialog dialog) {
        return new AccountDialogButtonListener(activity, text, dialog);
    }

    @Override
    public void onClick(View view) {
        activity.onNicknameConfirmed(text, dialog, view);
    }
}
