package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Action;

/**
 * Takes no value, so onSubmitSuccess runs on the signal alone, wherever this action is attached.
 */
public final class SubmitOrderAction implements Action {
	private final OrderPreMallNewFragment fragment;
	
	private SubmitOrderAction(OrderPreMallNewFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Action create(OrderPreMallNewFragment fragment) {
		return new SubmitOrderAction(fragment);
	}
	
	@Override
	public void run() throws Exception {
		fragment.onSubmitSuccess();
	}
}
