/*
 * Forwards each value this RxJava Consumer receives to the bound activity's onBindDataError, so an
 * error path can be passed by reference.
 */
package unnamed;

import com.b2c1919.app.ui.base.RxBaseActivity;

import io.reactivex.functions.Consumer;

public final class ActivityBindDataErrorConsumer implements Consumer {
    private final RxBaseActivity activity;

    private ActivityBindDataErrorConsumer(RxBaseActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(RxBaseActivity activity) {
        return new ActivityBindDataErrorConsumer(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        // Values must be Throwables; any other type raises ClassCastException.
        activity.onBindDataError((Throwable) v);
    }
}
