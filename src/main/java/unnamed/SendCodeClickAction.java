/*
 * Turns a RegisterActivity into an RxJava Consumer, so each value a send-code click stream emits
 * reaches onSendCodeClick unchanged and uncast.
 */
package unnamed;

import com.b2c1919.app.ui.register.RegisterActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands each tap of the send-code view to the activity.
 */
public final class SendCodeClickAction implements Consumer {
    private final RegisterActivity activity;

    private SendCodeClickAction(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this is the only way in; each call makes a new instance bound
     * to the activity.
     */
    public static Consumer create(RegisterActivity activity) {
        return new SendCodeClickAction(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.onSendCodeClick(v);
    }
}
