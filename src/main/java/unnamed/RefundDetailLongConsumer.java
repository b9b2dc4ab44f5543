/*
 * RxJava consumer that casts each emitted item to Long and passes it to the fragment's
 * showRefundAmount. Any other type fails with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.RefundDetailFragment;

import io.reactivex.functions.Consumer;

public final class RefundDetailLongConsumer implements Consumer {
	private final RefundDetailFragment fragment;

	private RefundDetailLongConsumer(RefundDetailFragment fragment) {
		this.fragment = fragment;
	}

	public static Consumer create(RefundDetailFragment fragment) {
		return new RefundDetailLongConsumer(fragment);
	}

	@Override
	public void accept(Object object) throws Exception {
		fragment.showRefundAmount((Long) object);
	}
}
