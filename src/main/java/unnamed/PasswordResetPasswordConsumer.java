/*
 * Rx consumer that casts each emitted value to String and passes it to the reset presenter's
 * setPassword, which stores it and re-emits the form state. A non-String throws
 * ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PasswordResetPasswordConsumer implements Consumer {
  private final WhitebarPasswordResetPresenter presenter;

  private PasswordResetPasswordConsumer(WhitebarPasswordResetPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(WhitebarPasswordResetPresenter presenter) {
    return new PasswordResetPasswordConsumer(presenter);
  }

  @Override
  public void accept(Object result) throws Exception {
    presenter.setPassword((java.lang.String) result);
  }
}
