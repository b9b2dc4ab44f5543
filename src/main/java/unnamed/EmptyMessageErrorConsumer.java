/*
 * Error consumer that turns any failure into an empty string for the wrapped string consumer and
 * discards the Throwable.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class EmptyMessageErrorConsumer implements Consumer<Throwable> {
	
	private final Consumer<String> consumer;
	
	private EmptyMessageErrorConsumer(Consumer<String> consumer) {
		this.consumer = consumer;
	}
	
	public static Consumer<Throwable> create(Consumer<String> consumer) {
		return new EmptyMessageErrorConsumer(consumer);
	}
	
	@Override
	public void accept(Throwable throwable) throws Exception {
		// As a result, the receiver cannot tell a failure from an empty result.
		consumer.accept("");
	}
}
