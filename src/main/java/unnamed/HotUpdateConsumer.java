/*
 * Passes the Boolean from the hot-update check to SearchPresenter.onHotUpdateChecked with the
 * caller's consumer. That method then chooses between requesting searchHotKey and requesting
 * getHot.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class HotUpdateConsumer implements Consumer<Boolean> {

  private final SearchPresenter presenter;
  private final Consumer consumer;

  private HotUpdateConsumer(SearchPresenter presenter, Consumer consumer) {
    this.presenter = presenter;
    this.consumer = consumer;
  }

  public static Consumer<Boolean> create(SearchPresenter presenter, Consumer consumer) {
    return new HotUpdateConsumer(presenter, consumer);
  }

  @Override
  public void accept(Boolean value) throws Exception {
    presenter.onHotUpdateChecked(consumer, value);
  }

}
