/*
 * Stateless consumer, shared as one instance through getInstance, that casts each emission to a
 * raw List and passes it to the static postSuggestions.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.BaseSearchResultFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SearchResultStaticListConsumer implements Consumer {
  private static final SearchResultStaticListConsumer INSTANCE = new SearchResultStaticListConsumer();

  private SearchResultStaticListConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    BaseSearchResultFragment.postSuggestions((List) value);
  }
}
