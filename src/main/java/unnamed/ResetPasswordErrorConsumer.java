/*
 * Error consumer for the reset-password request: it casts each received value to Throwable and
 * passes it to the presenter's handleResetError, which hands it on to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ResetPasswordErrorConsumer implements Consumer {
  private final WhitebarPasswordResetPresenter presenter;

  private ResetPasswordErrorConsumer(WhitebarPasswordResetPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(WhitebarPasswordResetPresenter presenter) {
    return new ResetPasswordErrorConsumer(presenter);
  }

  @Override
  public void accept(Object result) throws Exception {
    presenter.handleResetError((Throwable) result);
  }
}
