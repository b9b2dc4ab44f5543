/*
 * Adapts an RxJava Consumer to the result fragment: each value it receives goes unchanged to
 * onDefaultSortClick on the fragment captured by create.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.SearchResultFragment;

import io.reactivex.functions.Consumer;

public final class DefaultSortConsumer implements Consumer {
  private final SearchResultFragment fragment;

  private DefaultSortConsumer(final SearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(final SearchResultFragment fragment) {
    return new DefaultSortConsumer(fragment);
  }

  @Override
  public void accept(final Object value) throws Exception {
    fragment.onDefaultSortClick(value);
  }
}
