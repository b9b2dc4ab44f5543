/*
 * Consumer that casts each emission to a raw List and passes it to the fragment's
 * onProductsLoaded; the cast fails with ClassCastException for non-list values.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.BaseSearchResultFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SearchResultListShowConsumer implements Consumer {
  private final BaseSearchResultFragment fragment;

  private SearchResultListShowConsumer(BaseSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(BaseSearchResultFragment fragment) {
    return new SearchResultListShowConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onProductsLoaded((List) value);
  }
}
