/*
 * Shared consumer that ignores its argument; it receives the single empty string emitted just
 * before the login callback runs.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LoginTipConsumer implements Consumer {

	private static final LoginTipConsumer INSTANCE = new LoginTipConsumer();

	private LoginTipConsumer(){
	}

	public static Consumer getInstance() {
		return INSTANCE;
	}

	@Override
	public void accept(Object o) throws Exception {

	}
}
