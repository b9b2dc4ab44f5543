/*
 * Passes each emitted value, cast to String, to setRegisterMobile on the presenter fixed at
 * creation.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RegisterMobileConsumer implements Consumer {
  private final SecKillOrderPresenter presenter;


  private RegisterMobileConsumer(SecKillOrderPresenter presenter) {
    this.presenter = presenter;
  }


  public static Consumer create(SecKillOrderPresenter presenter) {
    return new RegisterMobileConsumer(presenter);
  }


  @Override
  public void accept(Object arg) throws Exception {
    // A non-String value throws ClassCastException here.
    String data = (String) arg;
    presenter.setRegisterMobile(data);
  }


}
