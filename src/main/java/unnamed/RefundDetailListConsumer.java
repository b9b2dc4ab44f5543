/*
 * RxJava consumer that casts each emitted item to a raw List and passes it to the fragment's
 * showPhases, without checking the element types at this point.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.RefundDetailFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class RefundDetailListConsumer implements Consumer {
	private final RefundDetailFragment fragment;

	private RefundDetailListConsumer(RefundDetailFragment fragment) {
		this.fragment = fragment;
	}

	public static Consumer create(RefundDetailFragment fragment) {
		return new RefundDetailListConsumer(fragment);
	}

	@Override
	public void accept(Object object) throws Exception {
		fragment.showPhases((List) object);
	}
}
