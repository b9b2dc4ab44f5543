/*
 * Stateless dialog button listener: the one shared instance from getInstance forwards the dialog
 * and the pressed button index to the static OrderPreviewFragment.closeDialog, so it can be reused
 * across dialogs without holding a fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.drink.order.preview.OrderPreviewFragment;

public final class PreviewFragmentSecondClickListener implements DialogInterface.OnClickListener {
	private static final PreviewFragmentSecondClickListener INSTANCE = new PreviewFragmentSecondClickListener();


	private PreviewFragmentSecondClickListener() {

	}


	public static DialogInterface.OnClickListener getInstance() {
		return INSTANCE;
	}


	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		OrderPreviewFragment.closeDialog(dialogInterface, which);
	}


}
