/*
 * Forwards each REST error value to the activity's onRestError together with the presenter fixed
 * at creation, so the activity can tell which presenter's request failed.
 */
package unnamed;

import com.b2c1919.app.model.entity.RestErrorInfo;
import com.b2c1919.app.ui.base.RxBaseActivity;

import io.reactivex.functions.Consumer;

public final class ActivityRestErrorConsumer implements Consumer {
    private final RxBaseActivity activity;
    private final BasePresenter presenter;

    private ActivityRestErrorConsumer(RxBaseActivity activity, BasePresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    public static Consumer create(RxBaseActivity activity, BasePresenter presenter) {
        return new ActivityRestErrorConsumer(activity, presenter);
    }

    @Override
    public void accept(Object v) throws Exception {
        // The value must be a RestErrorInfo, not a Throwable; any other type raises
        // ClassCastException.
        activity.onRestError(presenter, (RestErrorInfo) v);
    }
}
