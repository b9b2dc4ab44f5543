/*
 * Action1 callback that casts each value to NewRefundDetailInfo and passes it to
 * RefundDetailActivity.showDetail. It fits the Action1 that RefundDetailPresenter.loadRefundDetail
 * calls after a successful load.
 */
package unnamed;

import com.b2c1919.app.model.entity.NewRefundDetailInfo;
import com.b2c1919.app.ui.refund.RefundDetailActivity;
import com.b2c1919.app.util.Action1;

public final class RefundDetailConsumer2 implements Action1 {
    private final RefundDetailActivity activity;

    private RefundDetailConsumer2(RefundDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(RefundDetailActivity activity) {
        return new RefundDetailConsumer2(activity);
    }

    @Override
    public void call(Object o) {
        activity.showDetail((NewRefundDetailInfo) o);
    }
}
