/*
 * Passes each emitted value, cast to String, to setInvoiceTitle on the presenter fixed at
 * creation.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class InvoiceTitleConsumer implements Consumer {
  private final SecKillOrderPresenter presenter;


  private InvoiceTitleConsumer(SecKillOrderPresenter presenter) {
    this.presenter = presenter;
  }


  public static Consumer create(SecKillOrderPresenter presenter) {
    return new InvoiceTitleConsumer(presenter);
  }


  @Override
  public void accept(Object arg) throws Exception {
    // The raw Consumer means only this cast checks the type.
    String data = (String) arg;
    presenter.setInvoiceTitle(data);
  }


}
