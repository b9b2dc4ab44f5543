/*
 * RxJava consumer that casts each emitted item to Integer and passes it to the fragment's
 * enableHolder. A non-Integer item fails the cast with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.RefundDetailFragment;

import io.reactivex.functions.Consumer;

public final class RefundDetailIntegerConsumer implements Consumer {
	private final RefundDetailFragment fragment;

	private RefundDetailIntegerConsumer(RefundDetailFragment fragment) {
		this.fragment = fragment;
	}

	public static Consumer create(RefundDetailFragment fragment) {
		return new RefundDetailIntegerConsumer(fragment);
	}

	@Override
	public void accept(Object object) throws Exception {
		fragment.enableHolder((Integer) object);
	}
}
