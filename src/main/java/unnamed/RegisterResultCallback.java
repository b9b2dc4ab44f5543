package unnamed;

import com.b2c1919.app.model.entity.UserInfo;
import com.b2c1919.app.ui.register.RegisterActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands the registered user to the activity; any other value fails the cast.
 */
public final class RegisterResultCallback implements Consumer {
    private final RegisterActivity activity;

    private RegisterResultCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(RegisterActivity activity) {
        return new RegisterResultCallback(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.onRegisterSuccess((UserInfo) v);
    }
}
