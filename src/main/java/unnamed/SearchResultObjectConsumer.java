/*
 * Consumer that passes each emitted value, uncast, to the fragment's onSearchSubmit; the fragment
 * method alone decides how to handle the value's type.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.BaseSearchResultFragment;

import io.reactivex.functions.Consumer;

public final class SearchResultObjectConsumer implements Consumer {
  private final BaseSearchResultFragment fragment;

  private SearchResultObjectConsumer(BaseSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(BaseSearchResultFragment fragment) {
    return new SearchResultObjectConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onSearchSubmit(value);
  }
}
