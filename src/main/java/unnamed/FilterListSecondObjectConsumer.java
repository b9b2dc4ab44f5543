/*
 * Consumer that forwards each emitted value as is to the fragment's closeDrawer; accept declares
 * throws Exception, so failures there pass straight out.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.FilterListFragment;

import io.reactivex.functions.Consumer;

public final class FilterListSecondObjectConsumer implements Consumer {
  private final FilterListFragment fragment;

  private FilterListSecondObjectConsumer(FilterListFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(FilterListFragment fragment) {
    return new FilterListSecondObjectConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.closeDrawer(value);
  }
}
