/*
 * Wraps the fragment in an RxJava Action, so a signal that carries no value calls onDataReady on
 * it.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Action;

public final class DataReadyAction implements Action {
	private final OrderPreMallNewFragment fragment;
	
	private DataReadyAction(OrderPreMallNewFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Action create(OrderPreMallNewFragment fragment) {
		return new DataReadyAction(fragment);
	}
	
	@Override
	public void run() throws Exception {
		// Any exception from onDataReady propagates out of run, because it is declared to throw
		// Exception.
		fragment.onDataReady();
	}
}
