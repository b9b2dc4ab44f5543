/*
 * Delivers each emitted value to the fragment's onDeliveryTypeChanged as an Integer. The fragment
 * is bound once through create.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Consumer;

public final class FragmentIntegerConsumer implements Consumer {
	private final OrderPreMallNewFragment fragment;
	
	private FragmentIntegerConsumer(OrderPreMallNewFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer create(OrderPreMallNewFragment fragment) {
		return new FragmentIntegerConsumer(fragment);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// A non-Integer value throws ClassCastException at this cast.
		fragment.onDeliveryTypeChanged((Integer) object);
	}
}
