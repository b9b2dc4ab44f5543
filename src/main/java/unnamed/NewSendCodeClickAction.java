/*
 * RxJava consumer bound to one RegisterNewActivity; it passes every emitted value uncast to the
 * activity's onSendCodeClick.
 */
package unnamed;

import com.b2c1919.app.ui.register.RegisterNewActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands each tap of the send-code view to the activity.
 */
public final class NewSendCodeClickAction implements Consumer {
    private final RegisterNewActivity activity;

    private NewSendCodeClickAction(RegisterNewActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(RegisterNewActivity activity) {
        return new NewSendCodeClickAction(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        // The value reaches the activity as is, with no cast, check or debounce here.
        activity.onSendCodeClick(v);
    }
}
