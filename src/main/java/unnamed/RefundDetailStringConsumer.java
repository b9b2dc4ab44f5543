/*
 * RxJava consumer that casts each emitted item to String and passes it to the fragment's
 * bindSubmitClick. Any other type fails with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.RefundDetailFragment;

import io.reactivex.functions.Consumer;

public final class RefundDetailStringConsumer implements Consumer {
	private final RefundDetailFragment fragment;

	private RefundDetailStringConsumer(RefundDetailFragment fragment) {
		this.fragment = fragment;
	}

	public static Consumer create(RefundDetailFragment fragment) {
		return new RefundDetailStringConsumer(fragment);
	}

	@Override
	public void accept(Object object) throws Exception {
		fragment.bindSubmitClick((String) object);
	}
}
