/*
 * Sends an error from the balance order request to the presenter's onOrderCreateError, which hands
 * it to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class OrderCreateErrorConsumer implements Consumer {
  private final OrderPayPresenter presenter;

  private OrderCreateErrorConsumer(OrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(OrderPayPresenter presenter) {
    return new OrderCreateErrorConsumer(presenter);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // Only Throwable arguments pass the cast.
    presenter.onOrderCreateError(((Throwable) arg));
  }
}
