/*
 * Error handler for the cached first-page request in refresh. It casts the emitted object to
 * Throwable and passes it to handleRecommendError, which hands it to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RecommendErrorHandler implements Consumer {
  private final SearchHistoryPresenter presenter;

  private RecommendErrorHandler(final SearchHistoryPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(final SearchHistoryPresenter presenter) {
    return new RecommendErrorHandler(presenter);
  }

  @Override
  public void accept(final Object e) throws Exception {
    presenter.handleRecommendError((Throwable) e);
  }
}
