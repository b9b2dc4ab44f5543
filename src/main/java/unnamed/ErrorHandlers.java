package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Shared handling of failed product searches.
 */
public class ErrorHandlers {

    /**
     * Hands the failure's message to the consumer.
     */
    @SuppressWarnings("unchecked")
    public static void handleSearchError(Consumer consumer, Throwable throwable) throws Exception {
        consumer.accept(throwable.getMessage());
    }
}
