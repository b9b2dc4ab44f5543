/*
 * Forwards each emitted value, uncast, to the fragment's openOrderCoupons. The fragment is
 * captured once through create.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Consumer;

public final class OrderCouponsConsumer implements Consumer {
	private final OrderPreMallNewFragment fragment;
	
	private OrderCouponsConsumer(OrderPreMallNewFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer create(OrderPreMallNewFragment fragment) {
		return new OrderCouponsConsumer(fragment);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// The value reaches the fragment as given, null included.
		fragment.openOrderCoupons(object);
	}
}
