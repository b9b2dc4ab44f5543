/*
 * Adapts an RxJava Consumer to the result fragment: every value it receives goes unchanged to
 * onSalesSortClick on the fragment captured by create.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.SearchResultFragment;

import io.reactivex.functions.Consumer;

public final class SalesSortConsumer implements Consumer {
  private final SearchResultFragment fragment;

  private SalesSortConsumer(final SearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(final SearchResultFragment fragment) {
    return new SalesSortConsumer(fragment);
  }

  @Override
  public void accept(final Object value) throws Exception {
    fragment.onSalesSortClick(value);
  }
}
