/*
 * RxJava consumer bound to one RegisterNewActivity; it passes every emitted value uncast to the
 * activity's onLoginClick.
 */
package unnamed;

import com.b2c1919.app.ui.register.RegisterNewActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands each tap of the login link to the activity.
 */
public final class LoginClickAction implements Consumer {
    private final RegisterNewActivity activity;

    private LoginClickAction(RegisterNewActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(RegisterNewActivity activity) {
        return new LoginClickAction(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        // The value reaches the activity as is, with no cast or check.
        activity.onLoginClick(v);
    }
}
