/*
 * Passes each emitted value, cast to String, to setDepositBank on the presenter fixed at creation.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class DepositBankConsumer implements Consumer {
  private final SecKillOrderPresenter presenter;


  private DepositBankConsumer(SecKillOrderPresenter presenter) {
    this.presenter = presenter;
  }


  public static Consumer create(SecKillOrderPresenter presenter) {
    return new DepositBankConsumer(presenter);
  }


  @Override
  public void accept(Object arg) throws Exception {
    // The cast is the only type check; other types throw here.
    String data = (String) arg;
    presenter.setDepositBank(data);
  }


}
