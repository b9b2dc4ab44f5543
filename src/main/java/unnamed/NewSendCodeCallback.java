/*
 * RxJava Action bound to one RegisterNewActivity; each run calls the activity's startCountdown and
 * passes no value.
 */
package unnamed;

import com.b2c1919.app.ui.register.RegisterNewActivity;

import io.reactivex.functions.Action;

/**
 * Runs when the SMS code was sent: starts the resend countdown.
 */
public final class NewSendCodeCallback implements Action {
    private final RegisterNewActivity activity;

    private NewSendCodeCallback(RegisterNewActivity activity) {
        this.activity = activity;
    }

    public static Action create(RegisterNewActivity activity) {
        return new NewSendCodeCallback(activity);
    }

    @Override
    public void run() throws Exception {
        // Nothing here stops a second run from starting the countdown again.
        activity.startCountdown();
    }
}
