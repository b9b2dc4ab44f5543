/*
 * Shared stateless RxJava error Consumer that prints each received Throwable's stack trace to
 * standard error.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class StackTraceLogConsumer implements Consumer {

    private static final StackTraceLogConsumer INSTANCE = new StackTraceLogConsumer();

    private StackTraceLogConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object error) {
        ((Throwable) error).printStackTrace();
    }
}
