package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands each Throwable, with the wrapped handler, to the static forwardDeliveryTimeError; other types fail the
 * cast.
 */
final class ThrowableDelegateConsumer implements Consumer {
	private final Consumer handler;
	
	private ThrowableDelegateConsumer(Consumer handler) {
		this.handler = handler;
	}
	
	public static Consumer create(Consumer handler) {
		return new ThrowableDelegateConsumer(handler);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		OrderPreKuaiheViewModel.forwardDeliveryTimeError(handler, (Throwable) object);
	}
}
