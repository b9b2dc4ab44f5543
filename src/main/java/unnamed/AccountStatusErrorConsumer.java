/*
 * Routes an account-status request error to the presenter's onAccountStatusError, which hands it
 * to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class AccountStatusErrorConsumer implements Consumer {
  private final OrderPayPresenter presenter;

  private AccountStatusErrorConsumer(OrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(OrderPayPresenter presenter) {
    return new AccountStatusErrorConsumer(presenter);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // Arguments that are not a Throwable fail the cast before the presenter is reached.
    presenter.onAccountStatusError(((Throwable) arg));
  }
}
