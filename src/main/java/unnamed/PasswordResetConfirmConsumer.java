/*
 * Rx consumer that casts each emitted value to String and passes it to the reset presenter's
 * setConfirmPassword, which stores it and re-emits the form state. A non-String throws
 * ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PasswordResetConfirmConsumer implements Consumer {
  private final WhitebarPasswordResetPresenter presenter;

  private PasswordResetConfirmConsumer(WhitebarPasswordResetPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(WhitebarPasswordResetPresenter presenter) {
    return new PasswordResetConfirmConsumer(presenter);
  }

  @Override
  public void accept(Object result) throws Exception {
    presenter.setConfirmPassword((java.lang.String) result);
  }
}
