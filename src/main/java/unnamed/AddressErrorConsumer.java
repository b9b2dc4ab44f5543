/*
 * Single shared RxJava consumer whose accept ignores its argument, so any value or error handed to
 * it is dropped.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class AddressErrorConsumer implements Consumer {

	private static final AddressErrorConsumer INSTANCE = new AddressErrorConsumer();

	private AddressErrorConsumer(){
	}

	public static Consumer getInstance() {
		return INSTANCE;
	}

	@Override
	public void accept(Object o) throws Exception {

	}
}
