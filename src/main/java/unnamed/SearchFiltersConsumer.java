/*
 * Routes the filter-list reply to SearchPresenter.onProductFiltersLoaded with the caller's
 * consumer. That method throws on a non-ok reply; otherwise it caches the filters in
 * searchEntity.listSearch and emits them.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class SearchFiltersConsumer implements Consumer<ResponseJson> {

  private final SearchPresenter presenter;
  private final Consumer consumer;

  private SearchFiltersConsumer(SearchPresenter presenter, Consumer consumer) {
    this.presenter = presenter;
    this.consumer = consumer;
  }

  public static Consumer<ResponseJson> create(SearchPresenter presenter, Consumer consumer) {
    return new SearchFiltersConsumer(presenter, consumer);
  }

  @Override
  public void accept(ResponseJson responseJson) throws Exception {
    presenter.onProductFiltersLoaded(consumer, responseJson);
  }

}
