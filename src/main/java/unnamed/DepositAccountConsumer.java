/*
 * Passes each emitted value, cast to String, to setDepositAccount on the presenter fixed at
 * creation.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class DepositAccountConsumer implements Consumer {
  private final SecKillOrderPresenter presenter;


  private DepositAccountConsumer(SecKillOrderPresenter presenter) {
    this.presenter = presenter;
  }


  public static Consumer create(SecKillOrderPresenter presenter) {
    return new DepositAccountConsumer(presenter);
  }


  @Override
  public void accept(Object arg) throws Exception {
    // The cast is the only type check; other types throw here.
    String data = (String) arg;
    presenter.setDepositAccount(data);
  }


}
