/*
 * Adapts a String stream from a phone input to RegisterPresenter.setPhone, which stores the raw
 * value and re-emits phone and form validity.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PhoneConsumer implements Consumer<String> {

  private final RegisterPresenter presenter;

  private PhoneConsumer(RegisterPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer<String> create(RegisterPresenter presenter) {
    return new PhoneConsumer(presenter);
  }

  @Override
  public void accept(String value) throws Exception {
    presenter.setPhone(value);
  }

}
