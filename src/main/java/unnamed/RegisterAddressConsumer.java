/*
 * Passes each emitted value, cast to String, to setRegisterAddr on the InvoiceEditPresenter given
 * at creation.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RegisterAddressConsumer implements Consumer {
  private final InvoiceEditPresenter presenter;

  private RegisterAddressConsumer(final InvoiceEditPresenter presenter) {
    this.presenter = presenter;
  }

  public static io.reactivex.functions.Consumer create(InvoiceEditPresenter presenter) {
    return new RegisterAddressConsumer(presenter);
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
    // The raw Consumer leaves this cast as the only type check.
    presenter.setRegisterAddr((String)arg);
  }
}
