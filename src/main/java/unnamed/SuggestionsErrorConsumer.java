/*
 * Shared stateless handler that discards suggestion errors, including the HttpErrorException
 * thrown by SuggestionsConsumer, so a failure delivers nothing to the caller.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SuggestionsErrorConsumer implements Consumer<Throwable> {

    private static final SuggestionsErrorConsumer INSTANCE = new SuggestionsErrorConsumer();

    private SuggestionsErrorConsumer() {
    }

    public static Consumer<Throwable> create() {
        return INSTANCE;
    }

    @Override
    public void accept(Throwable value) throws Exception {
    }

}
