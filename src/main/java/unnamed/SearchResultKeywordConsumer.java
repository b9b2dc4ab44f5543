/*
 * Consumer that casts each emission to String and passes it to the fragment's onSearchTextChanged,
 * so the stream must carry strings or the cast throws ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.BaseSearchResultFragment;

import io.reactivex.functions.Consumer;

public final class SearchResultKeywordConsumer implements Consumer {
  private final BaseSearchResultFragment fragment;

  private SearchResultKeywordConsumer(BaseSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(BaseSearchResultFragment fragment) {
    return new SearchResultKeywordConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onSearchTextChanged((java.lang.String) value);
  }
}
