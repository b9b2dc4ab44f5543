package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Sends a submit error to presenter.throwSubmitError. The presenter is held as
 * long as this consumer is.
 */
final class SubmitErrorAcceptor implements Consumer {
  private final BasePresenter presenter;

  private SubmitErrorAcceptor(BasePresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(BasePresenter presenter) {
    return new SubmitErrorAcceptor(presenter);
  }

  @Override public void accept(Object value) throws Exception {
    presenter.throwSubmitError((Throwable) value);
  }
}
