/*
 * RxJava consumer that casts each emitted value to String and passes it to the fragment's
 * requestSuggestions. A non-String value makes accept throw a ClassCastException; a null value
 * passes through as null.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.SearchHintFragment;

import io.reactivex.functions.Consumer;

public final class SearchHintTextConsumer implements Consumer {
    private final SearchHintFragment fragment;

    private SearchHintTextConsumer(SearchHintFragment searchHintFragment) {
        this.fragment = searchHintFragment;
    }

    public static Consumer create(SearchHintFragment searchHintFragment) {
        return new SearchHintTextConsumer(searchHintFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.fragment.requestSuggestions((String) obj);
    }
}
