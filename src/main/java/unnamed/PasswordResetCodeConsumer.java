/*
 * Rx consumer that casts each emitted value to String and passes it to the reset presenter's
 * setCode, which stores it and re-emits the form state. A non-String throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PasswordResetCodeConsumer implements Consumer {
  private final WhitebarPasswordResetPresenter presenter;

  private PasswordResetCodeConsumer(WhitebarPasswordResetPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(WhitebarPasswordResetPresenter presenter) {
    return new PasswordResetCodeConsumer(presenter);
  }

  @Override
  public void accept(Object result) throws Exception {
    presenter.setCode((java.lang.String) result);
  }
}
