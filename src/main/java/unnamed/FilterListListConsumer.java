/*
 * Consumer that casts each emission to a raw List and hands it to the fragment's applyFilters; a
 * value of another type throws ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.FilterListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class FilterListListConsumer implements Consumer {
  private final FilterListFragment fragment;

  private FilterListListConsumer(FilterListFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(FilterListFragment fragment) {
    return new FilterListListConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.applyFilters((List) value);
  }
}
