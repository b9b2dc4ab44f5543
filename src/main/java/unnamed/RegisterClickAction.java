/*
 * Turns a RegisterActivity into an RxJava Consumer, so each value a click stream emits reaches
 * onRegisterClick unchanged and uncast.
 */
package unnamed;

import com.b2c1919.app.ui.register.RegisterActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands each tap of the register button to the activity.
 */
public final class RegisterClickAction implements Consumer {
    private final RegisterActivity activity;

    private RegisterClickAction(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this is the only way in; each call makes a new instance bound
     * to the given activity.
     */
    public static Consumer create(RegisterActivity activity) {
        return new RegisterClickAction(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.onRegisterClick(v);
    }
}
