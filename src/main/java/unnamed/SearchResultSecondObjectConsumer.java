/*
 * Consumer that passes each emitted value, uncast, to the fragment's onPriceClick; any exception
 * from that method is rethrown from accept, which declares throws Exception.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.BaseSearchResultFragment;

import io.reactivex.functions.Consumer;

public final class SearchResultSecondObjectConsumer implements Consumer {
  private final BaseSearchResultFragment fragment;

  private SearchResultSecondObjectConsumer(BaseSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(BaseSearchResultFragment fragment) {
    return new SearchResultSecondObjectConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onPriceClick(value);
  }
}
