/*
 * RxJava consumer that casts each emitted item to Long and passes it to the fragment's
 * showTotalPrice. Any other type fails with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

import io.reactivex.functions.Consumer;

public final class ShopRefundLongConsumer implements Consumer {
	private final ShopRefundFragment fragment;

	private ShopRefundLongConsumer(ShopRefundFragment fragment) {
		this.fragment = fragment;
	}

	public static Consumer create(ShopRefundFragment fragment) {
		return new ShopRefundLongConsumer(fragment);
	}

	@Override
	public void accept(Object object) throws Exception {
		fragment.showTotalPrice((Long) object);
	}
}
