/*
 * Passes each emitted value, cast to String, to the presenter's setTaxPayerNumber.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class TaxPayerNumberConsumer implements Consumer {
  private final SecKillOrderPresenter presenter;


  private TaxPayerNumberConsumer(SecKillOrderPresenter presenter) {
    this.presenter = presenter;
  }


  public static Consumer create(SecKillOrderPresenter presenter) {
    return new TaxPayerNumberConsumer(presenter);
  }


  @Override
  public void accept(Object arg) throws Exception {
    // A non-String value throws ClassCastException here.
    String data = (String) arg;
    presenter.setTaxPayerNumber(data);
  }


}
