/*
 * Consumer that passes each emitted value, without a cast, to the fragment's onSalesClick; it
 * keeps only the fragment reference and no other state.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.BaseSearchResultFragment;

import io.reactivex.functions.Consumer;

public final class SearchResultErrorConsumer implements Consumer {
  private final BaseSearchResultFragment fragment;

  private SearchResultErrorConsumer(BaseSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(BaseSearchResultFragment fragment) {
    return new SearchResultErrorConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onSalesClick(value);
  }
}
