/*
 * Consumer that stores each incoming string as the deposit account of the invoice being edited,
 * through the presenter's package-private setter; a value that is not a string fails the cast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class DepositAccountConsumer2 implements Consumer {
  private final InvoiceEditPresenter presenter;

  private DepositAccountConsumer2(final InvoiceEditPresenter presenter) {
    this.presenter = presenter;
  }

  public static io.reactivex.functions.Consumer create(InvoiceEditPresenter presenter) {
    return new DepositAccountConsumer2(presenter);
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
    presenter.setDepositAccount((String)arg);
  }
}
