/*
 * Consumer that casts each emitted value to a raw List and forwards it to the fragment's
 * onSearchResults; this class passes the elements through without checking or copying them.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.BaseSearchResultFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SearchResultListUpdateConsumer implements Consumer {
  private final BaseSearchResultFragment fragment;

  private SearchResultListUpdateConsumer(BaseSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(BaseSearchResultFragment fragment) {
    return new SearchResultListUpdateConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onSearchResults((List) value);
  }
}
