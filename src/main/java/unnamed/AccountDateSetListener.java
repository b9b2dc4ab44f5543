/*
 * Turns a DatePickerDialog date selection into a call to onBirthdaySet on the account screen,
 * forwarding the picker and the chosen year, month and day unchanged.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.b2c1919.app.ui.user.MyAccountActivity;

public final class AccountDateSetListener implements DatePickerDialog.OnDateSetListener {

    private final MyAccountActivity activity;

    private AccountDateSetListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so instances come only from this factory. The month arrives
     * zero-based from the platform picker, so January is 0.
     */
    public static DatePickerDialog.OnDateSetListener create(MyAccountActivity activity) {
        return new AccountDateSetListener(activity);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        activity.onBirthdaySet(view, year, month, dayOfMonth);
    }
}
