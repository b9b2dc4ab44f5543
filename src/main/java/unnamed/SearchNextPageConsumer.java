/*
 * Sends a later-page search reply to SearchPresenter.onNextPageLoaded with the caller's consumer.
 * The page already advanced in loadNextPage is kept, and the item list, empty if null, is emitted.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class SearchNextPageConsumer implements Consumer<ResponseJson> {

  private final SearchPresenter presenter;
  private final Consumer consumer;

  private SearchNextPageConsumer(SearchPresenter presenter, Consumer consumer) {
    this.presenter = presenter;
    this.consumer = consumer;
  }

  public static Consumer<ResponseJson> create(SearchPresenter presenter, Consumer consumer) {
    return new SearchNextPageConsumer(presenter, consumer);
  }

  @Override
  public void accept(ResponseJson value) throws Exception {
    presenter.onNextPageLoaded(consumer, value);
  }

}
