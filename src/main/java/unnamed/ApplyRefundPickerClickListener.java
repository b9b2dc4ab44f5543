/*
 * View click listener holding one activity and one WheelPicker. On each click it calls onWayPicked
 * with that picker and the clicked view, so the handler receives the picker instance given when
 * the listener was built.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.refund.ApplyRefundActivity;
import com.b2c1919.app.widget.wheel.WheelPicker;

public final class ApplyRefundPickerClickListener implements View.OnClickListener {
    private final ApplyRefundActivity activity;
    private final WheelPicker picker;

    private ApplyRefundPickerClickListener(ApplyRefundActivity activity, WheelPicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    public static View.OnClickListener create(ApplyRefundActivity activity, WheelPicker picker) {
        return new ApplyRefundPickerClickListener(activity, picker);
    }

    @Override
    public void onClick(View view) {
        activity.onWayPicked(picker, view);
    }
}
