package unnamed;

import com.b2c1919.app.ui.register.RegisterNewActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands each tap of the submit button to the activity's registration check.
 */
public final class NewRegisterClickAction implements Consumer {
    private final RegisterNewActivity activity;

    private NewRegisterClickAction(RegisterNewActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(RegisterNewActivity activity) {
        return new NewRegisterClickAction(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.onRegisterClick(v);
    }
}
