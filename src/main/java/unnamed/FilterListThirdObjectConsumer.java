/*
 * Consumer that hands each emitted value, uncast, to the fragment's reset; instances come only
 * from create, since the constructor is private.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.FilterListFragment;

import io.reactivex.functions.Consumer;

public final class FilterListThirdObjectConsumer implements Consumer {
  private final FilterListFragment fragment;

  private FilterListThirdObjectConsumer(FilterListFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(FilterListFragment fragment) {
    return new FilterListThirdObjectConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.reset(value);
  }
}
