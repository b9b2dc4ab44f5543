/*
 * Adapts a String stream, such as a code input, to RegisterPresenter by passing each value to
 * setCode, which stores it and re-emits form validity.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CodeConsumer implements Consumer<String> {

  private final RegisterPresenter presenter;

  private CodeConsumer(RegisterPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer<String> create(RegisterPresenter presenter) {
    return new CodeConsumer(presenter);
  }

  @Override
  public void accept(String value) throws Exception {
    presenter.setCode(value);
  }

}
