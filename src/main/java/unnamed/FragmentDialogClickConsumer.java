/*
 * Android dialog click listener that forwards the dialog and the pressed button code to the bound
 * fragment's onSubmitConfirmed.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

public final class FragmentDialogClickConsumer implements DialogInterface.OnClickListener {
	private final OrderPreMallNewFragment fragment;
	
	private FragmentDialogClickConsumer(OrderPreMallNewFragment fragment) {
		this.fragment = fragment;
	}
	
	public static DialogInterface.OnClickListener create(OrderPreMallNewFragment fragment) {
		return new FragmentDialogClickConsumer(fragment);
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The listener does no filtering by button, so every click on a dialog it is attached to
		// reaches onSubmitConfirmed.
		fragment.onSubmitConfirmed(dialog, which);
	}
}
