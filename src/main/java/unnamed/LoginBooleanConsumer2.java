/*
 * Shared consumer that accepts any value and does nothing; LoginPresenter passes it as the result
 * handler when saving the login user name.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LoginBooleanConsumer2 implements Consumer {

	private static final LoginBooleanConsumer2 INSTANCE = new LoginBooleanConsumer2();

	private LoginBooleanConsumer2(){
	}

	public static Consumer getInstance() {
		return INSTANCE;
	}

	@Override
	public void accept(Object o) throws Exception {

	}
}
