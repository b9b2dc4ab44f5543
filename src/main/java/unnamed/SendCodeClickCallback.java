/*
 * Wraps a RegisterActivity in an RxJava Action whose run calls startCountdown, so the SMS request
 * can start the timer once it succeeds.
 */
package unnamed;

import com.b2c1919.app.ui.register.RegisterActivity;

import io.reactivex.functions.Action;

/**
 * Runs when the SMS code was sent: starts the resend countdown.
 */
public final class SendCodeClickCallback implements Action {
    private final RegisterActivity activity;

    private SendCodeClickCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this is the only way in; each call makes a new instance bound
     * to the activity.
     */
    public static Action create(RegisterActivity activity) {
        return new SendCodeClickCallback(activity);
    }

    @Override
    public void run() throws Exception {
        activity.startCountdown();
    }
}
