/*
 * Routes a failed later-page search to SearchPresenter.onNextPageFailed, which steps
 * searchEntity.page back by one before passing the error to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SearchNextPageErrorConsumer implements Consumer<Throwable> {

  private final SearchPresenter presenter;

  private SearchNextPageErrorConsumer(SearchPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer<Throwable> create(SearchPresenter presenter) {
    return new SearchNextPageErrorConsumer(presenter);
  }

  @Override
  public void accept(Throwable value) throws Exception {
    presenter.onNextPageFailed(value);
  }

}
