/*
 * Error handler for the cached recommendation request in loadMore. It casts the emitted object to
 * Throwable and routes it to handleLoadMoreError on the presenter.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LoadMoreErrorHandler implements Consumer {
  private final SearchHistoryPresenter presenter;

  private LoadMoreErrorHandler(final SearchHistoryPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(final SearchHistoryPresenter presenter) {
    return new LoadMoreErrorHandler(presenter);
  }

  @Override
  public void accept(final Object x) throws Exception {
    this.presenter.handleLoadMoreError((Throwable) x);
  }
}
