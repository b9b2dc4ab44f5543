/*
 * View click listener bound to one AccountAdapter. Each click forwards the clicked view to that
 * adapter's onBankClick. Instances are made only through the static factory because the
 * constructor is private.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.user.MyAccountActivity;

public final class AccountSectionClickListenerC implements View.OnClickListener {

    private final MyAccountActivity.AccountAdapter section;

    private AccountSectionClickListenerC(MyAccountActivity.AccountAdapter section) {
        this.section = section;
    }

    public static View.OnClickListener create(MyAccountActivity.AccountAdapter section) {
        return new AccountSectionClickListenerC(section);
    }

    @Override
    public void onClick(View view) {
        section.onBankClick(view);
    }
}
