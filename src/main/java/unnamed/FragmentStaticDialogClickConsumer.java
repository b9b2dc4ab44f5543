/*
 * Stateless dialog listener that forwards clicks to the static onDialogIgnored. Because it holds
 * no fragment, one shared instance serves every caller.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

public final class FragmentStaticDialogClickConsumer implements DialogInterface.OnClickListener {
	/**
	 * Built when the class initializes; create returns this same object every time.
	 */
	private static final FragmentStaticDialogClickConsumer INSTANCE = new FragmentStaticDialogClickConsumer();
	
	private FragmentStaticDialogClickConsumer() {
	}
	
	public static DialogInterface.OnClickListener create() {
		return INSTANCE;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		OrderPreMallNewFragment.onDialogIgnored(dialog, which);
	}
}
