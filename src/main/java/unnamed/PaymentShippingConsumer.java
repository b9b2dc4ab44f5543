/*
 * Forwards each emitted value, uncast, to the fragment's openPaymentShipping. The fragment is
 * bound once through create.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Consumer;

public final class PaymentShippingConsumer implements Consumer {
	private final OrderPreMallNewFragment fragment;
	
	private PaymentShippingConsumer(OrderPreMallNewFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer create(OrderPreMallNewFragment fragment) {
		return new PaymentShippingConsumer(fragment);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// No cast is done, so a value of any type reaches the fragment unchanged.
		fragment.openPaymentShipping(object);
	}
}
