/*
 * Click listener that fixes an activity, a WheelPicker and an ApplyRefundInfo at creation. On each
 * click it passes all three, plus the clicked view, to onReasonPicked. Like
 * ApplyRefundInfoValueConsumer, it uses the info captured at creation rather than looking one up
 * at click time.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.ApplyRefundInfo;
import com.b2c1919.app.ui.refund.ApplyRefundActivity;
import com.b2c1919.app.widget.wheel.WheelPicker;

public final class ApplyRefundPickerInfoClickListener implements View.OnClickListener {
    private final ApplyRefundActivity activity;
    private final WheelPicker picker;
    private final ApplyRefundInfo info;

    private ApplyRefundPickerInfoClickListener(ApplyRefundActivity activity, WheelPicker picker, ApplyRefundInfo info) {
        this.activity = activity;
        this.picker = picker;
        this.info = info;
    }

    public static View.OnClickListener create(ApplyRefundActivity activity, WheelPicker picker, ApplyRefundInfo info) {
        return new ApplyRefundPickerInfoClickListener(activity, picker, info);
    }

    @Override
    public void onClick(View view) {
        activity.onReasonPicked(picker, info, view);
    }
}
