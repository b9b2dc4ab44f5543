/*
 * Routes a failed first-page search to SearchPresenter.onSearchFailed, which hands the Throwable
 * to throwError without touching the page counter.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SearchFirstPageErrorConsumer implements Consumer<Throwable> {

  private final SearchPresenter presenter;

  private SearchFirstPageErrorConsumer(SearchPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer<Throwable> create(SearchPresenter presenter) {
    return new SearchFirstPageErrorConsumer(presenter);
  }

  @Override
  public void accept(Throwable value) throws Exception {
    presenter.onSearchFailed(value);
  }

}
