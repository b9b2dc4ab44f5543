/*
 * Passes each emitted value to the fragment's applyCouponCode as a String. The fragment is bound
 * once at creation.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Consumer;

public final class FragmentStringConsumer implements Consumer {
	private final OrderPreMallNewFragment fragment;
	
	private FragmentStringConsumer(OrderPreMallNewFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer create(OrderPreMallNewFragment fragment) {
		return new FragmentStringConsumer(fragment);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// A non-String value fails this cast and applyCouponCode is not called.
		fragment.applyCouponCode((String) object);
	}
}
