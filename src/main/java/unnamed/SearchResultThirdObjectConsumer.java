/*
 * Consumer that passes each emitted value, uncast, to the fragment's onFilterClick; any exception
 * from that method is rethrown from accept, which declares throws Exception.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.BaseSearchResultFragment;

import io.reactivex.functions.Consumer;

public final class SearchResultThirdObjectConsumer implements Consumer {
  private final BaseSearchResultFragment fragment;

  private SearchResultThirdObjectConsumer(BaseSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(BaseSearchResultFragment fragment) {
    return new SearchResultThirdObjectConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onFilterClick(value);
  }
}
