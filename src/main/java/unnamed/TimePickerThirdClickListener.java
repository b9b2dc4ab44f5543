package unnamed;

import android.view.View;

import com.b2c1919.app.ui.drink.order.preview.OrderTimePickerDialogFragment;

/**
 * Forwards each click to the bound fragment's onOutsideClick. Each instance is tied to one fragment.
 */
public final class TimePickerThirdClickListener implements View.OnClickListener {
	private final OrderTimePickerDialogFragment fragment;


	private TimePickerThirdClickListener(OrderTimePickerDialogFragment fragment) {
		this.fragment = fragment;
	}


	public static View.OnClickListener create(OrderTimePickerDialogFragment fragment) {
		return new TimePickerThirdClickListener(fragment);
	}


	@Override
	public void onClick(View view) {
		fragment.onOutsideClick(view);
	}


}
