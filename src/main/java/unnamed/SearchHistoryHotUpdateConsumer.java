/*
 * Links an RxJava stream to SearchHistoryPresenter: each emission, together with the consumer
 * fixed at creation, goes to onHotUpdateChecked.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes the hot-update flag to onHotUpdateChecked; a non-Boolean emission fails the cast with
 * ClassCastException.
 */
final class SearchHistoryHotUpdateConsumer implements Consumer {
  private final SearchHistoryPresenter presenter;
  /**
   * Passed on untouched with every emission; this class never calls it itself.
   */
  private final Consumer consumer;

  private SearchHistoryHotUpdateConsumer(final SearchHistoryPresenter presenter, final Consumer consumer) {
    this.presenter = presenter;
    this.consumer = consumer;
  }

  public static Consumer create(final SearchHistoryPresenter presenter, final Consumer consumer) {
    return new SearchHistoryHotUpdateConsumer(presenter, consumer);
  }

  @Override
  public void accept(final Object isHot) throws Exception {
    presenter.onHotUpdateChecked(consumer, (Boolean) isHot);
  }
}
