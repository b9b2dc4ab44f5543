/*
 * Consumer that writes each incoming string into the deposit bank of the edited invoice through
 * the presenter's setter; a value that is not a string fails the cast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class DepositBankConsumer2 implements Consumer {
  private final InvoiceEditPresenter presenter;

  private DepositBankConsumer2(final InvoiceEditPresenter presenter) {
    this.presenter = presenter;
  }

  public static io.reactivex.functions.Consumer create(InvoiceEditPresenter presenter) {
    return new DepositBankConsumer2(presenter);
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
    presenter.setDepositBank((String)arg);
  }
}
