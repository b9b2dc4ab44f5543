/*
 * Consumer that writes each incoming string into the invoice title through the edit presenter's
 * setter; a value that is not a string fails the cast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class InvoiceTitleConsumer2 implements Consumer {
  private final InvoiceEditPresenter presenter;

  private InvoiceTitleConsumer2(final InvoiceEditPresenter presenter) {
    this.presenter = presenter;
  }

  public static io.reactivex.functions.Consumer create(InvoiceEditPresenter presenter) {
    return new InvoiceTitleConsumer2(presenter);
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
    presenter.setInvoiceTitle((String)arg);
  }
}
