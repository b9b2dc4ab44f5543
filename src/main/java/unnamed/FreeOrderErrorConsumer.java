/*
 * Passes an error from the free-order request to onFreeOrderError, which forwards it to
 * throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class FreeOrderErrorConsumer implements Consumer {
  private final OrderPayPresenter presenter;

  private FreeOrderErrorConsumer(OrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(OrderPayPresenter presenter) {
    return new FreeOrderErrorConsumer(presenter);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // Arguments that are not a Throwable fail the cast.
    presenter.onFreeOrderError(((Throwable) arg));
  }
}
