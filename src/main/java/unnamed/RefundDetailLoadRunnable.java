/*
 * Runnable that captures a ProgressLayoutListener and one NewRefundDetailInfo at creation. Each
 * time it runs, it calls showDetailStatus with that same info. Running it later therefore shows
 * the captured object, not any newer detail object.
 */
package unnamed;

import com.b2c1919.app.model.entity.NewRefundDetailInfo;
import com.b2c1919.app.ui.refund.RefundDetailActivity;

public final class RefundDetailLoadRunnable implements Runnable {
    private final RefundDetailActivity.ProgressLayoutListener activity;
    private final NewRefundDetailInfo info;

    private RefundDetailLoadRunnable(RefundDetailActivity.ProgressLayoutListener activity, NewRefundDetailInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public static Runnable create(RefundDetailActivity.ProgressLayoutListener activity, NewRefundDetailInfo info) {
        return new RefundDetailLoadRunnable(activity, info);
    }

    @Override
    public void run() {
        activity.showDetailStatus(info);
    }
}
