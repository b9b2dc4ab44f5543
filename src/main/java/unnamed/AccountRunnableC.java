/*
 * Wraps a call to onGenderSaved on the captured account screen as an RxJava Action, so it can be
 * handed to a stream as a run-once step.
 */
package unnamed;

import com.b2c1919.app.ui.user.MyAccountActivity;

import io.reactivex.functions.Action;

public final class AccountRunnableC implements Action {

    private final MyAccountActivity activity;

    private AccountRunnableC(MyAccountActivity activity) {
        this.activity = activity;
    }

    public static Action create(MyAccountActivity activity) {
        return new AccountRunnableC(activity);
    }

    @Override
    public void run() throws Exception {
        activity.onGenderSaved();
    }
}
