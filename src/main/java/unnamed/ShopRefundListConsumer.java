/*
 * RxJava consumer that casts each emitted item to a raw List and passes it to the fragment's
 * showReasons, without checking the element types here.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ShopRefundListConsumer implements Consumer {
	private final ShopRefundFragment fragment;

	private ShopRefundListConsumer(ShopRefundFragment fragment) {
		this.fragment = fragment;
	}

	public static Consumer create(ShopRefundFragment fragment) {
		return new ShopRefundListConsumer(fragment);
	}

	@Override
	public void accept(Object object) throws Exception {
		fragment.showReasons((List) object);
	}
}
