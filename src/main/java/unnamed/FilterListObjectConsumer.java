/*
 * Consumer that passes each emitted value, with no cast or check, to the fragment's submitSearch,
 * so that method alone decides which values it accepts.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.FilterListFragment;

import io.reactivex.functions.Consumer;

public final class FilterListObjectConsumer implements Consumer {
  private final FilterListFragment fragment;

  private FilterListObjectConsumer(FilterListFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(FilterListFragment fragment) {
    return new FilterListObjectConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.submitSearch(value);
  }
}
