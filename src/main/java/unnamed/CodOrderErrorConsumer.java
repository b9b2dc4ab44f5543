/*
 * Sends an error from the cash-on-delivery order request to the presenter's onCodOrderError, which
 * hands it to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CodOrderErrorConsumer implements Consumer {
  private final OrderPayPresenter presenter;

  private CodOrderErrorConsumer(OrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(OrderPayPresenter presenter) {
    return new CodOrderErrorConsumer(presenter);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // Only Throwable arguments pass the cast.
    presenter.onCodOrderError(((Throwable) arg));
  }
}
