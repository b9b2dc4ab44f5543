/*
 * Wraps a call to onBirthdaySaved on the captured account screen as an RxJava Action, so it can be
 * handed to a stream as a run-once step.
 */
package unnamed;

import com.b2c1919.app.ui.user.MyAccountActivity;

import io.reactivex.functions.Action;

public final class AccountRunnableB implements Action {

    private final MyAccountActivity activity;

    private AccountRunnableB(MyAccountActivity activity) {
        this.activity = activity;
    }

    public static Action create(MyAccountActivity activity) {
        return new AccountRunnableB(activity);
    }

    @Override
    public void run() throws Exception {
        activity.onBirthdaySaved();
    }
}
