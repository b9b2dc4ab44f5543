/*
 * Handles the network recommend reply requested by onRecommendFallback after loadMore's cached
 * page came back empty. It forwards the stored consumer, that empty cached list and the reply cast
 * to ResponseJson to onMoreRecommendLoaded, which updates recommendPage and emits the items.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

import java.util.List;

final class RecommendFallbackConsumer implements Consumer {
  private final SearchHistoryPresenter presenter;
  private final Consumer consumer;
  private final List list;

  private RecommendFallbackConsumer(final SearchHistoryPresenter presenter, final Consumer consumer, final List list) {
    this.presenter = presenter;
    this.consumer = consumer;
    this.list = list;
  }

  public static Consumer create(final SearchHistoryPresenter presenter, final Consumer consumer, final List list) {
    return new RecommendFallbackConsumer(presenter, consumer, list);
  }

  @Override
  public void accept(final Object value) throws Exception {
    presenter.onMoreRecommendLoaded(this.consumer, this.list, (ResponseJson) value);
  }
}
