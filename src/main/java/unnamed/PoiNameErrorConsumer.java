/*
 * Shared consumer that ignores its argument; ReverseGeocoder passes it as the error handler when
 * it delivers a POI name.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PoiNameErrorConsumer implements Consumer {

	private static final PoiNameErrorConsumer INSTANCE = new PoiNameErrorConsumer();

	private PoiNameErrorConsumer(){
	}

	public static Consumer getInstance() {
		return INSTANCE;
	}

	@Override
	public void accept(Object o) throws Exception {

	}
}
