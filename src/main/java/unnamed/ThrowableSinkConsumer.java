/*
 * Shared consumer that hands each emitted Throwable to the static ignoreDeleteCartError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ThrowableSinkConsumer implements Consumer {
	/**
	 * Holds no state, so create returns this one eager instance every time.
	 */
	private static final ThrowableSinkConsumer INSTANCE = new ThrowableSinkConsumer();
	
	private ThrowableSinkConsumer() {
	}
	
	public static Consumer create() {
		return INSTANCE;
	}
	
	@Override
	public void accept(Object object) throws Exception {
		OrderPreKuaiheViewModel.ignoreDeleteCartError((Throwable) object);
	}
}
