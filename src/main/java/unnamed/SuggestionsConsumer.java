/*
 * Unwraps a suggestion reply for BaseSearchPresenter.searchSuggestions. A non-ok reply is thrown
 * as HttpErrorException; otherwise the data is cast to a list of strings, with null becoming an
 * empty list.
 */
package unnamed;

import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

final class SuggestionsConsumer implements Consumer<ResponseJson> {

    private final Consumer consumer;

    private SuggestionsConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer<ResponseJson> create(Consumer consumer) {
        return new SuggestionsConsumer(consumer);
    }

    @Override
    public void accept(ResponseJson value) throws Exception {
        if (!value.isOk()) {
            throw new HttpErrorException(value);
        }
        List<String> keys = (List<String>) value.data;
        if (keys == null) {
            keys = Lists.newArrayList();
        }
        // Runs on the main thread, because searchSuggestions observes on it, and hands the list to
        // the wrapped consumer synchronously.
        Observable.just(keys).subscribe(consumer);
    }

}
