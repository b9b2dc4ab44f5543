/*
 * Consumer that casts each emission to a raw List and calls the fragment's onMoreResults; a value
 * that is not a List throws ClassCastException from accept.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.BaseSearchResultFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SearchResultFilterConsumer implements Consumer {
  private final BaseSearchResultFragment fragment;

  private SearchResultFilterConsumer(BaseSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(BaseSearchResultFragment fragment) {
    return new SearchResultFilterConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onMoreResults((List) value);
  }
}
