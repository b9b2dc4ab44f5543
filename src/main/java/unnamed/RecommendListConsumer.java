/*
 * Success handler for the cached page requested in loadMore. It casts the result to List and
 * passes it with the caller's consumer to onRecommendFallback, which emits a non-empty list or
 * else fetches the page from the network.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

final class RecommendListConsumer implements Consumer {
  private final SearchHistoryPresenter presenter;
  private final Consumer consumer;

  private RecommendListConsumer(final SearchHistoryPresenter presenter, final Consumer consumer) {
    this.presenter = presenter;
    this.consumer = consumer;
  }

  public static Consumer create(final SearchHistoryPresenter presenter, final Consumer consumer) {
    return new RecommendListConsumer(presenter, consumer);
  }

  @Override
  public void accept(final Object list) throws Exception {
    presenter.onRecommendFallback(consumer, (List) list);
  }
}
