/*
 * Error consumer that casts each item to Throwable and passes it to handleAvgError of the main
 * presenter, which in turn hands it to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class MainErrorConsumer implements Consumer {
  private final MainPresenter presenter;

  private MainErrorConsumer(final MainPresenter presenter) {
    this.presenter = presenter;
  }

  public static io.reactivex.functions.Consumer create(MainPresenter presenter) {
    return new MainErrorConsumer(presenter);
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
    presenter.handleAvgError((java.lang.Throwable) arg);
  }
}
