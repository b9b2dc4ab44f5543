/*
 * Rx consumer that casts each emitted value to String and passes it to the reset presenter's
 * setPhone, which stores it and re-emits the form state. A non-String throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PasswordResetPhoneConsumer implements Consumer {
  private final WhitebarPasswordResetPresenter presenter;

  private PasswordResetPhoneConsumer(WhitebarPasswordResetPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(WhitebarPasswordResetPresenter presenter) {
    return new PasswordResetPhoneConsumer(presenter);
  }

  @Override
  public void accept(Object result) throws Exception {
    presenter.setPhone((java.lang.String) result);
  }
}
