/*
 * Shared consumer that ignores its argument; LoginPresenter passes it as the error handler when
 * loading the saved user name.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LoginErrorConsumer2 implements Consumer {

	private static final LoginErrorConsumer2 INSTANCE = new LoginErrorConsumer2();

	private LoginErrorConsumer2(){
	}

	public static Consumer getInstance() {
		return INSTANCE;
	}

	@Override
	public void accept(Object o) throws Exception {

	}
}
