/*
 * Success handler for the cached page requested in refresh. It casts the result to List and passes
 * it to onRecommendLoaded, which emits a non-empty list or otherwise requests that page from the
 * network.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

final class RecommendPageConsumer implements Consumer {
  private final SearchHistoryPresenter presenter;
  private final Consumer consumer;

  private RecommendPageConsumer(final SearchHistoryPresenter presenter, final Consumer consumer) {
    this.presenter = presenter;
    this.consumer = consumer;
  }

  public static Consumer create(final SearchHistoryPresenter presenter, final Consumer consumer) {
    return new RecommendPageConsumer(presenter, consumer);
  }

  @Override
  public void accept(final Object list) throws Exception {
    presenter.onRecommendLoaded(consumer, (List) list);
  }
}
