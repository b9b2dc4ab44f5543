/*
 * Shared, stateless error consumer that discards every Throwable, so a request can fail without
 * any callback. CategoryDataPresenter uses it for the category load.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer2 implements Consumer<Throwable> {
	private IgnoreErrorConsumer2() {
	}
	
	private static final IgnoreErrorConsumer2 INSTANCE = new IgnoreErrorConsumer2();
	
	public static Consumer<Throwable> getInstance() {
		return INSTANCE;
	}
	
	@Override
	public void accept(Throwable throwable) throws Exception {
		// Do Nothing.
	}
}
