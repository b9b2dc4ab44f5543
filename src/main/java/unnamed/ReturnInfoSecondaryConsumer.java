/*
 * RxJava consumer that passes each emitted item, uncast, to the return info dialog fragment's
 * onCloseClick. The constructor is private, so create is the only way to build one.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.ReturnInfoDialogFragment;

import io.reactivex.functions.Consumer;

public final class ReturnInfoSecondaryConsumer implements Consumer {
	private final ReturnInfoDialogFragment fragment;

	private ReturnInfoSecondaryConsumer(ReturnInfoDialogFragment fragment) {
		this.fragment = fragment;
	}

	public static Consumer create(ReturnInfoDialogFragment fragment) {
		return new ReturnInfoSecondaryConsumer(fragment);
	}

	@Override
	public void accept(Object object) throws Exception {
		fragment.onCloseClick(object);
	}
}
