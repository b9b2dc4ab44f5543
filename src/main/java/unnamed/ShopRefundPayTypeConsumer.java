/*
 * RxJava consumer that casts each emitted item to PayTypeEnum and passes it to the fragment's
 * showPayType. Any other type fails with ClassCastException before the fragment is called.
 */
package unnamed;

import com.b2c1919.app.model.entity.PayTypeEnum;
import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

import io.reactivex.functions.Consumer;

public final class ShopRefundPayTypeConsumer implements Consumer {
	private final ShopRefundFragment fragment;

	private ShopRefundPayTypeConsumer(ShopRefundFragment fragment) {
		this.fragment = fragment;
	}

	public static Consumer create(ShopRefundFragment fragment) {
		return new ShopRefundPayTypeConsumer(fragment);
	}

	@Override
	public void accept(Object object) throws Exception {
		fragment.showPayType((PayTypeEnum) object);
	}
}
