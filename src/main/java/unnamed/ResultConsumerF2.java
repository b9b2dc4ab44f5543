/*
 * Forwards each emitted value, uncast, to the search result fragment's price sort handler, letting
 * any RxJava stream trigger that handler through a Consumer.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.SearchResultFragment;

import io.reactivex.functions.Consumer;

public final class ResultConsumerF2 implements Consumer {
  private final SearchResultFragment fragment;

  private ResultConsumerF2(final SearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(final SearchResultFragment fragment) {
    return new ResultConsumerF2(fragment);
  }

  @Override
  public void accept(final Object value) throws Exception {
    fragment.onPriceSortClick(value);
  }
}
