/*
 * RxJava Consumer that captures both an activity and one ApplyRefundInfo at creation. On each
 * emission it calls showReasonPicker with that fixed info plus the emitted value. Because the info
 * is captured, an ApplyRefundInfo loaded later is not seen unless a new instance is built.
 */
package unnamed;

import com.b2c1919.app.model.entity.ApplyRefundInfo;
import com.b2c1919.app.ui.refund.ApplyRefundActivity;

import io.reactivex.functions.Consumer;

public final class ApplyRefundInfoValueConsumer implements Consumer {
    private final ApplyRefundActivity activity;
    private final ApplyRefundInfo info;

    private ApplyRefundInfoValueConsumer(ApplyRefundActivity activity, ApplyRefundInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public static Consumer create(ApplyRefundActivity activity, ApplyRefundInfo info) {
        return new ApplyRefundInfoValueConsumer(activity, info);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.showReasonPicker(info, o);
    }
}
