/*
 * Sends the first-page search reply to SearchPresenter.onSearchPageLoaded with the caller's
 * consumer. That method records the page number, turns a null item list into an empty one and
 * emits it.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class SearchFirstPageConsumer implements Consumer<ResponseJson> {

  private final SearchPresenter presenter;
  private final Consumer consumer;

  private SearchFirstPageConsumer(SearchPresenter presenter, Consumer consumer) {
    this.presenter = presenter;
    this.consumer = consumer;
  }

  public static Consumer<ResponseJson> create(SearchPresenter presenter, Consumer consumer) {
    return new SearchFirstPageConsumer(presenter, consumer);
  }

  @Override
  public void accept(ResponseJson value) throws Exception {
    presenter.onSearchPageLoaded(consumer, value);
  }

}
