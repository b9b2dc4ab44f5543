package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Sends a submit error to presenter.throwSubmitErrorWithComplete. The presenter is held as
 * long as this consumer is kept.
 */
final class SubmitErrorAcceptorB implements Consumer {
  private final BasePresenter presenter;

  private SubmitErrorAcceptorB(BasePresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(BasePresenter presenter) {
    return new SubmitErrorAcceptorB(presenter);
  }

  @Override public void accept(Object value) throws Exception {
    presenter.throwSubmitErrorWithComplete((Throwable) value);
  }
}
