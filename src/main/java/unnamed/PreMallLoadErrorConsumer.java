/*
 * Passes each error from a stream to the order preview fragment so it can show the load failure.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Consumer;

public final class PreMallLoadErrorConsumer implements Consumer {
	private final OrderPreMallNewFragment fragment;
	
	private PreMallLoadErrorConsumer(OrderPreMallNewFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer create(OrderPreMallNewFragment fragment) {
		return new PreMallLoadErrorConsumer(fragment);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// Any value that is not a Throwable throws ClassCastException here.
		fragment.showLoadError((Throwable) object);
	}
}
