/*
 * RxJava consumer that hands each emitted value, untyped, to the fragment's onCloseClick; any
 * exception that method throws is rethrown from accept.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.FilterItemFragment;

import io.reactivex.functions.Consumer;

public final class FilterItemConsumer implements Consumer {
  private final FilterItemFragment fragment;

  private FilterItemConsumer(FilterItemFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(FilterItemFragment fragment) {
    return new FilterItemConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onCloseClick(value);
  }
}
