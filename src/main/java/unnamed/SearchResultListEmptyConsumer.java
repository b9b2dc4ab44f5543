/*
 * Consumer that casts each emission to a raw List and calls the fragment's onEmptyPage with it; a
 * value of any other type fails the cast.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.BaseSearchResultFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SearchResultListEmptyConsumer implements Consumer {
  private final BaseSearchResultFragment fragment;

  private SearchResultListEmptyConsumer(BaseSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(BaseSearchResultFragment fragment) {
    return new SearchResultListEmptyConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onEmptyPage((List) value);
  }
}
