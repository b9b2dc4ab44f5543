/*
 * Consumer that writes each incoming string into the invoice's register mobile field through the
 * edit presenter's setter; a value that is not a string fails the cast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RegisterMobileConsumer2 implements Consumer {
  private final InvoiceEditPresenter presenter;

  private RegisterMobileConsumer2(final InvoiceEditPresenter presenter) {
    this.presenter = presenter;
  }

  public static io.reactivex.functions.Consumer create(InvoiceEditPresenter presenter) {
    return new RegisterMobileConsumer2(presenter);
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
    presenter.setRegisterMobile((String)arg);
  }
}
