package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Sends a submit error to presenter._lambda$submitRequestThrowError$0. The presenter is held as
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
    presenter._lambda$submitRequestThrowError$0((Throwable) value);
  }
}
