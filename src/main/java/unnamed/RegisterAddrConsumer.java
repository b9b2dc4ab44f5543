/*
 * Feeds each emitted string into SecKillOrderPresenter.setRegisterAddr, which stores it on the
 * presenter's current invoice; getRegisterAddrConsumer builds a new instance on every call.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RegisterAddrConsumer implements Consumer {
  private final SecKillOrderPresenter presenter;


  private RegisterAddrConsumer(SecKillOrderPresenter presenter) {
    this.presenter = presenter;
  }


  public static Consumer create(SecKillOrderPresenter presenter) {
    return new RegisterAddrConsumer(presenter);
  }


  @Override
  public void accept(Object arg) throws Exception {
    String data = (String) arg;
    presenter.setRegisterAddr(data);
  }


}
