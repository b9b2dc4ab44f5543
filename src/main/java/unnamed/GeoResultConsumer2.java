/*
 * Hands each emitted GeoResult to the fragment's onGeoResult, so the fragment can receive results
 * from an RxJava stream.
 */
package unnamed;

import com.b2c1919.app.model.entity.GeoResult;
import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Consumer;

public final class GeoResultConsumer2 implements Consumer {
	private final OrderPreMallNewFragment fragment;
	
	private GeoResultConsumer2(OrderPreMallNewFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer create(OrderPreMallNewFragment fragment) {
		return new GeoResultConsumer2(fragment);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// The cast is the only type check on the raw Consumer; another type throws
		// ClassCastException.
		fragment.onGeoResult((GeoResult) object);
	}
}
