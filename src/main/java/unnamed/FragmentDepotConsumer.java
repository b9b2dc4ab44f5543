/*
 * Pairs a fixed OrderDepot with every emitted value and hands both to the fragment's
 * pickDeliveryTime. The value is passed on without a cast.
 */
package unnamed;

import com.b2c1919.app.model.entity.order.OrderDepot;
import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Consumer;

public final class FragmentDepotConsumer implements Consumer {
	private final OrderPreMallNewFragment fragment;
	/**
	 * Captured once and reused on each emission.
	 */
	private final OrderDepot depot;
	
	private FragmentDepotConsumer(OrderPreMallNewFragment fragment, OrderDepot depot) {
		this.fragment = fragment;
		this.depot = depot;
	}
	
	public static Consumer create(OrderPreMallNewFragment fragment, OrderDepot depot) {
		return new FragmentDepotConsumer(fragment, depot);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// There is no cast here, so a value of any type, or null, reaches the fragment as given.
		fragment.pickDeliveryTime(depot, object);
	}
}
