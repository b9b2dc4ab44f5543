/*
 * Binds a fragment and one OrderDepot at creation. For each emitted OrderDeliveryTime it calls
 * openTimePicker with that same depot, so the depot stays the same across emissions.
 */
package unnamed;

import com.b2c1919.app.model.entity.OrderDeliveryTime;
import com.b2c1919.app.model.entity.order.OrderDepot;
import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Consumer;

public final class FragmentDeliveryTimeConsumer implements Consumer {
	private final OrderPreMallNewFragment fragment;
	/**
	 * Fixed per instance; a different depot needs a new consumer from create.
	 */
	private final OrderDepot depot;
	
	private FragmentDeliveryTimeConsumer(OrderPreMallNewFragment fragment, OrderDepot depot) {
		this.fragment = fragment;
		this.depot = depot;
	}
	
	public static Consumer create(OrderPreMallNewFragment fragment, OrderDepot depot) {
		return new FragmentDeliveryTimeConsumer(fragment, depot);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// Only the emitted value is cast; the depot is passed exactly as stored.
		fragment.openTimePicker(depot, (OrderDeliveryTime) object);
	}
}
