/*
 * Routes a failed filter-list request to SearchPresenter.onProductFiltersFailed, which passes the
 * Throwable to throwError. listSearch stays null, so the next call requests again.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SearchFiltersErrorConsumer implements Consumer<Throwable> {

  private final SearchPresenter presenter;

  private SearchFiltersErrorConsumer(SearchPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer<Throwable> create(SearchPresenter presenter) {
    return new SearchFiltersErrorConsumer(presenter);
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    presenter.onProductFiltersFailed(throwable);
  }

}
