/*
 * Sends an error from the paying-info request to onPayingError, which hands it to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PayingErrorConsumer implements Consumer {
  private final OrderPayPresenter presenter;

  private PayingErrorConsumer(OrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(OrderPayPresenter presenter) {
    return new PayingErrorConsumer(presenter);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // Only Throwable arguments pass the cast.
    presenter.onPayingError(((Throwable) arg));
  }
}
