/*
 * Turns a wrapped Consumer into an error handler: each value is cast to Throwable and passed, with
 * the wrapped consumer, to ErrorHandlers.handleSearchError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
    private final Consumer consumer;

    private ErrorConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer wrap(Consumer consumer) {
        return new ErrorConsumer(consumer);
    }

    @Override
    public void accept(Object value) throws Exception {
        // A value that is not a Throwable makes the cast throw ClassCastException before the
        // handler runs.
        ErrorHandlers.handleSearchError(consumer, (Throwable) value);
    }
}
