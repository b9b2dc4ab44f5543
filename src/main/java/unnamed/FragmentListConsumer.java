/*
 * Holds a fragment and a List given at creation. On each emission it passes that same List, with
 * the uncast value, to openCouponChoices.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class FragmentListConsumer implements Consumer {
	private final OrderPreMallNewFragment fragment;
	/**
	 * Stored as the reference passed in, not copied, so changes its owner makes to the list are
	 * seen on the next emission.
	 */
	private final List list;
	
	private FragmentListConsumer(OrderPreMallNewFragment fragment, List list) {
		this.fragment = fragment;
		this.list = list;
	}
	
	public static Consumer create(OrderPreMallNewFragment fragment, List list) {
		return new FragmentListConsumer(fragment, list);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		fragment.openCouponChoices(list, object);
	}
}
