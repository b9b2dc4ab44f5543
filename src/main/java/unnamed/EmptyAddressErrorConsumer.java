/*
 * Shared consumer that ignores its argument; ReverseGeocoder passes it as the error handler when
 * it delivers an empty address.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class EmptyAddressErrorConsumer implements Consumer {

	private static final EmptyAddressErrorConsumer INSTANCE = new EmptyAddressErrorConsumer();

	private EmptyAddressErrorConsumer(){
	}

	public static Consumer getInstance() {
		return INSTANCE;
	}

	@Override
	public void accept(Object o) throws Exception {

	}
}
