/*
 * Android dialog click listener that forwards the dialog and button code to the fragment's
 * onDialogRetry.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

public final class RetryDialogClickListener implements DialogInterface.OnClickListener {
	private final OrderPreMallNewFragment fragment;
	
	private RetryDialogClickListener(OrderPreMallNewFragment fragment) {
		this.fragment = fragment;
	}
	
	public static DialogInterface.OnClickListener create(OrderPreMallNewFragment fragment) {
		return new RetryDialogClickListener(fragment);
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Every click on a dialog this is attached to reaches onDialogRetry, whichever button was
		// pressed.
		fragment.onDialogRetry(dialog, which);
	}
}
