/*
 * RxJava consumer that passes every emitted item, uncast, to the dialog fragment's onCloseClick,
 * and create is the only way to build one.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.CheckResultDialogFragment;

import io.reactivex.functions.Consumer;

public final class CheckResultConsumer implements Consumer {
	private final CheckResultDialogFragment fragment;
	private CheckResultConsumer(CheckResultDialogFragment fragment) {
		this.fragment = fragment;
	}

	public static Consumer create(CheckResultDialogFragment fragment) {
		return new CheckResultConsumer(fragment);
	}

	@Override
	public void accept(Object object) throws Exception {
		fragment.onCloseClick(object);
	}
}
