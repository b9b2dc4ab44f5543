/*
 * Shared consumer that ignores its argument; handleQuickLoginResult passes it as the error handler
 * for reading the stored login config.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class QuickLoginErrorConsumer2 implements Consumer {

	private static final QuickLoginErrorConsumer2 INSTANCE = new QuickLoginErrorConsumer2();
	
	private QuickLoginErrorConsumer2(){
		
	}
	
	public static Consumer getInstance() {
		return INSTANCE;
	}

	@Override
	public void accept(Object o) throws Exception {

	}
}
