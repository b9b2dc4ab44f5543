/*
 * Action0 callback that calls RefundDetailActivity.onCancelSuccess. It fits the onCancelled
 * parameter of RefundDetailPresenter.cancelRefund, which runs it only after an ok cancel reply.
 */
package unnamed;

import com.b2c1919.app.ui.refund.RefundDetailActivity;
import com.b2c1919.app.util.Action0;

public final class RefundDetailRefreshAction implements Action0 {
    private final RefundDetailActivity activity;

    private RefundDetailRefreshAction(RefundDetailActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(RefundDetailActivity activity) {
        return new RefundDetailRefreshAction(activity);
    }

    @Override
    public void call() {
        activity.onCancelSuccess();
    }
}
