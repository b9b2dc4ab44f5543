/*
 * Wraps a WhitebarPasswordFindActivity in an RxJava Action whose run calls onCodeSent, so a
 * request pipeline can tell the screen the code went out.
 */
package unnamed;

import com.b2c1919.app.ui.whitebar.pwd.WhitebarPasswordFindActivity;

import io.reactivex.functions.Action;

/**
 * Runs once the verification code was sent: starts the resend countdown.
 */
public final class ResetSuccessConsumer implements Action {
    private final WhitebarPasswordFindActivity activity;

    private ResetSuccessConsumer(WhitebarPasswordFindActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this is the only way in; each call makes a new instance.
     */
    public static Action create(WhitebarPasswordFindActivity activity) {
        return new ResetSuccessConsumer(activity);
    }

    @Override
    public void run() throws Exception {
        activity.onCodeSent();
    }
}
