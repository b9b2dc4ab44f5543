/*
 * RxJava consumer that passes each emitted item, uncast, to the return info dialog fragment's
 * onSubmitClick. ReturnInfoSecondaryConsumer is the same except that it calls onCloseClick.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.ReturnInfoDialogFragment;

import io.reactivex.functions.Consumer;

public final class ReturnInfoPrimaryConsumer implements Consumer {
	private final ReturnInfoDialogFragment fragment;

	private ReturnInfoPrimaryConsumer(ReturnInfoDialogFragment fragment) {
		this.fragment = fragment;
	}

	public static Consumer create(ReturnInfoDialogFragment fragment) {
		return new ReturnInfoPrimaryConsumer(fragment);
	}

	@Override
	public void accept(Object object) throws Exception {
		fragment.onSubmitClick(object);
	}
}
