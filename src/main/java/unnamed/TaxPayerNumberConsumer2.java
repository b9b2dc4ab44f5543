/*
 * Consumer that writes each incoming string into the invoice's tax payer number through the edit
 * presenter's setter; a value that is not a string fails the cast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class TaxPayerNumberConsumer2 implements Consumer {
  private final InvoiceEditPresenter presenter;

  private TaxPayerNumberConsumer2(final InvoiceEditPresenter presenter) {
    this.presenter = presenter;
  }

  public static io.reactivex.functions.Consumer create(InvoiceEditPresenter presenter) {
    return new TaxPayerNumberConsumer2(presenter);
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
    presenter.setTaxPayerNumber((String)arg);
  }
}
