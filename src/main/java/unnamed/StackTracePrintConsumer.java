/*
 * Single eagerly created RxJava error Consumer that casts each value to Throwable and prints its
 * stack trace to standard error.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class StackTracePrintConsumer implements Consumer {

    private static final StackTracePrintConsumer INSTANCE = new StackTracePrintConsumer();

    private StackTracePrintConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object error) {
        ((Throwable) error).printStackTrace();
    }
}
