/*
 * Hands each emitted CityDistrictItemInfo to the fragment's onCityDistrictSelected. The fragment
 * is fixed when create is called.
 */
package unnamed;

import com.b2c1919.app.model.entity.CityDistrictItemInfo;
import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Consumer;

public final class FragmentDistrictConsumer implements Consumer {
	private final OrderPreMallNewFragment fragment;
	
	private FragmentDistrictConsumer(OrderPreMallNewFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer create(OrderPreMallNewFragment fragment) {
		return new FragmentDistrictConsumer(fragment);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// A value of another type throws ClassCastException here, and onCityDistrictSelected is
		// then not called.
		fragment.onCityDistrictSelected((CityDistrictItemInfo) object);
	}
}
