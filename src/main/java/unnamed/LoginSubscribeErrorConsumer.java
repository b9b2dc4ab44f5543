/*
 * Shared consumer that ignores its argument; handleQuickLoginResult passes it as the error handler
 * of the one-value stream that ends with the login callback.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LoginSubscribeErrorConsumer implements Consumer {

	private static final LoginSubscribeErrorConsumer INSTANCE = new LoginSubscribeErrorConsumer();

	private LoginSubscribeErrorConsumer(){
	}

	public static Consumer getInstance() {
		return INSTANCE;
	}

	@Override
	public void accept(Object o) throws Exception {

	}
}
