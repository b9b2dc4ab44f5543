/*
 * Consumer that casts each emitted value to a raw List and passes it to the fragment's
 * showResults; a non-list value fails the cast with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.FilterListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class FilterListFourthListConsumer implements Consumer {
  private final FilterListFragment fragment;

  private FilterListFourthListConsumer(FilterListFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(FilterListFragment fragment) {
    return new FilterListFourthListConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.showResults((List) value);
  }
}
