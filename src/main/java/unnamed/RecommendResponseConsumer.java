/*
 * Handles the network recommend reply in the refresh path. It casts the reply to ResponseJson and
 * passes it to onRecommendPageLoaded, which sets recommendPage and emits the items, or throws
 * HttpErrorException when the reply is not ok.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class RecommendResponseConsumer implements Consumer {
  private final SearchHistoryPresenter presenter;
  private final Consumer consumer;

  private RecommendResponseConsumer(final SearchHistoryPresenter presenter, final Consumer consumer) {
    this.presenter = presenter;
    this.consumer = consumer;
  }

  public static Consumer create(final SearchHistoryPresenter presenter, final Consumer consumer) {
    return new RecommendResponseConsumer(presenter, consumer);
  }

  @Override
  public void accept(final Object res) throws Exception {
    presenter.onRecommendPageLoaded(consumer, (ResponseJson) res);
  }
}
