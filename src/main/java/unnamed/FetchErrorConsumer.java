/*
 * Routes each emitted Throwable to the fragment's onFetchError, so the object can serve as an
 * RxJava error callback.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Consumer;

public final class FetchErrorConsumer implements Consumer {
	private final OrderPreMallNewFragment fragment;
	
	private FetchErrorConsumer(OrderPreMallNewFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer create(OrderPreMallNewFragment fragment) {
		return new FetchErrorConsumer(fragment);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// The value must be a Throwable; anything else fails this cast before onFetchError runs.
		fragment.onFetchError((Throwable) object);
	}
}
