/*
 * Consumer bound to one FilterSearchResultFragment that passes each emitted value unchanged to its
 * onSearchClick; accept declares throws Exception, so failures there pass straight out.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.FilterSearchResultFragment;

import io.reactivex.functions.Consumer;

public final class FilterSearchResultConsumer implements Consumer {
  private final FilterSearchResultFragment fragment;

  private FilterSearchResultConsumer(FilterSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(FilterSearchResultFragment fragment) {
    return new FilterSearchResultConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onSearchClick(value);
  }
}
