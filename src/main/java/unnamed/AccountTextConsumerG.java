/*
 * RxJava Consumer that passes each emitted value, cast to String, to setBirthday on the captured
 * account screen.
 */
package unnamed;

import com.b2c1919.app.ui.user.MyAccountActivity;

import io.reactivex.functions.Consumer;

public final class AccountTextConsumerG implements Consumer {

    private final MyAccountActivity activity;

    private AccountTextConsumerG(MyAccountActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MyAccountActivity activity) {
        return new AccountTextConsumerG(activity);
    }

    @Override
    public void accept(Object value) throws Exception {
        // A non-String emission fails this cast with ClassCastException, which surfaces in the
        // stream.
        activity.setBirthday((String) value);
    }
}
