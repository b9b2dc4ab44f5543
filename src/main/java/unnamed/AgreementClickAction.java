/*
 * Rx consumer that passes each emitted value, unchanged, to the onAgreementClick method of the
 * activity fixed at creation.
 */
package unnamed;

import com.b2c1919.app.ui.register.RegisterActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands each tap of the agreement link to the activity.
 */
public final class AgreementClickAction implements Consumer {
    private final RegisterActivity activity;

    private AgreementClickAction(RegisterActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(RegisterActivity activity) {
        return new AgreementClickAction(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        // The value reaches the activity as received, with no cast or check.
        activity.onAgreementClick(v);
    }
}
