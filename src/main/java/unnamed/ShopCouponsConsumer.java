/*
 * Forwards each emitted value, uncast, to the fragment's openShopCoupons. The fragment is bound
 * once at creation.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Consumer;

public final class ShopCouponsConsumer implements Consumer {
	private final OrderPreMallNewFragment fragment;
	
	private ShopCouponsConsumer(OrderPreMallNewFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer create(OrderPreMallNewFragment fragment) {
		return new ShopCouponsConsumer(fragment);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// Without a cast, any value type, null included, reaches the fragment.
		fragment.openShopCoupons(object);
	}
}
