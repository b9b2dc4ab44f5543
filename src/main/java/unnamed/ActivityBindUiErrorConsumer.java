/*
 * Forwards each value this RxJava Consumer receives to the bound activity's onBindUiError, so an
 * error path can be passed by reference.
 */
package unnamed;

import com.b2c1919.app.ui.base.RxBaseActivity;

import io.reactivex.functions.Consumer;

public final class ActivityBindUiErrorConsumer implements Consumer {
    private final RxBaseActivity activity;

    private ActivityBindUiErrorConsumer(RxBaseActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(RxBaseActivity activity) {
        return new ActivityBindUiErrorConsumer(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        // Values must be Throwables; any other type raises ClassCastException.
        activity.onBindUiError((Throwable) v);
    }
}
