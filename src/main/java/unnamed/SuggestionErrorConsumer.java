/*
 * Error handler for subscribeSuggestions. It logs the throwable's message and then gives the
 * result consumer an empty list, so the caller sees no suggestions instead of an error.
 */
package unnamed;

import com.biz.util.LogUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

final class SuggestionErrorConsumer implements Consumer {
    private final Consumer consumer;

    private SuggestionErrorConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new SuggestionErrorConsumer(consumer);
    }

    @Override
    public void accept(Object obj) throws Exception {
        LogUtil.print(((Throwable) obj).getMessage());
        // A fresh empty list is passed on each time, so the caller may change it.
        this.consumer.accept(new ArrayList<>());
    }
}
