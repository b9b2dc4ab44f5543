/*
 * Consumer that casts each emission to a raw List and calls the fragment's showResultsAndSearch
 * with it; a value of another type fails with ClassCastException before the call.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.FilterListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class FilterListThirdListConsumer implements Consumer {
  private final FilterListFragment fragment;

  private FilterListThirdListConsumer(FilterListFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(FilterListFragment fragment) {
    return new FilterListThirdListConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.showResultsAndSearch((List) value);
  }
}
