/*
 * Passes each emitted value to the fragment's onLocateClick, whatever its type. The fragment is
 * bound once at creation.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Consumer;

public final class LocateClickConsumer implements Consumer {
	private final OrderPreMallNewFragment fragment;
	
	private LocateClickConsumer(OrderPreMallNewFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer create(OrderPreMallNewFragment fragment) {
		return new LocateClickConsumer(fragment);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// There is no cast, so this consumer throws only what onLocateClick throws.
		fragment.onLocateClick(object);
	}
}
