/*
 * Hands the register reply to RegisterPresenter.onRegistered with the caller's consumer. That
 * method throws on a non-ok reply or a missing user and otherwise passes the UserInfo on.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class RegisterResultConsumer implements Consumer<ResponseJson> {

  private final RegisterPresenter presenter;
  private final Consumer consumer;

  private RegisterResultConsumer(RegisterPresenter presenter, Consumer consumer) {
    this.presenter = presenter;
    this.consumer = consumer;
  }

  public static Consumer<ResponseJson> create(RegisterPresenter presenter, Consumer consumer) {
    return new RegisterResultConsumer(presenter, consumer);
  }

  @Override
  public void accept(ResponseJson value) throws Exception {
    presenter.onRegistered(consumer, value);
  }

}
