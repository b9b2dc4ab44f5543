/*
 * RxJava Action bound to one RegisterNewActivity; each run calls the activity's onRegisterSuccess
 * and passes no value.
 */
package unnamed;

import com.b2c1919.app.ui.register.RegisterNewActivity;

import io.reactivex.functions.Action;

/**
 * Runs when the registration succeeded.
 */
public final class NewRegisterCallback implements Action {
    private final RegisterNewActivity activity;

    private NewRegisterCallback(RegisterNewActivity activity) {
        this.activity = activity;
    }

    public static Action create(RegisterNewActivity activity) {
        return new NewRegisterCallback(activity);
    }

    @Override
    public void run() throws Exception {
        // Running it again calls onRegisterSuccess again; nothing here guards against repeats.
        activity.onRegisterSuccess();
    }
}
