/*
 * Consumer that casts each emission to String and calls the fragment's applySort; because accept
 * declares no checked exception, applySort cannot throw one either.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.BaseSearchResultFragment;

import io.reactivex.functions.Consumer;

public final class SearchResultStringConsumer implements Consumer {
  private final BaseSearchResultFragment fragment;

  private SearchResultStringConsumer(BaseSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(BaseSearchResultFragment fragment) {
    return new SearchResultStringConsumer(fragment);
  }

  @Override
  public void accept(Object value) {
    fragment.applySort((java.lang.String) value);
  }
}
