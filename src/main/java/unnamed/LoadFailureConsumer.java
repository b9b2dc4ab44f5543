/*
 * Routes each emitted Throwable to the fragment's showLoadFailure, so the object can act as an
 * RxJava error callback.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Consumer;

public final class LoadFailureConsumer implements Consumer {
	private final OrderPreMallNewFragment fragment;
	
	private LoadFailureConsumer(OrderPreMallNewFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer create(OrderPreMallNewFragment fragment) {
		return new LoadFailureConsumer(fragment);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// Anything that is not a Throwable fails this cast before showLoadFailure runs.
		fragment.showLoadFailure((Throwable) object);
	}
}
