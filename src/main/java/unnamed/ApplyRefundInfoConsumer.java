/*
 * Wraps ApplyRefundActivity.onInfoLoaded as the app's Action1 callback and casts each value to
 * ApplyRefundInfo. It has the shape that ApplyRefundPresenter.requestApplyRefund takes for
 * delivering loaded info.
 */
package unnamed;

import com.b2c1919.app.model.entity.ApplyRefundInfo;
import com.b2c1919.app.ui.refund.ApplyRefundActivity;
import com.b2c1919.app.util.Action1;

public final class ApplyRefundInfoConsumer implements Action1 {
    private final ApplyRefundActivity activity;

    private ApplyRefundInfoConsumer(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ApplyRefundActivity activity) {
        return new ApplyRefundInfoConsumer(activity);
    }

    @Override
    public void call(Object o) {
        activity.onInfoLoaded((ApplyRefundInfo) o);
    }
}
