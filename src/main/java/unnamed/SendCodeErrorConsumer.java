/*
 * Error consumer for the send-code request: it casts each received value to Throwable and passes
 * it to the presenter's handleSendError, which hands it on to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SendCodeErrorConsumer implements Consumer {
  private final WhitebarPasswordResetPresenter presenter;

  private SendCodeErrorConsumer(WhitebarPasswordResetPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(WhitebarPasswordResetPresenter presenter) {
    return new SendCodeErrorConsumer(presenter);
  }

  @Override
  public void accept(Object result) throws Exception {
    presenter.handleSendError((Throwable) result);
  }
}
