/*
 * Shared, stateless Consumer that casts each value it receives to Throwable and hands it to
 * BasePresenter.ignoreBindUiError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class BindErrorAcceptor implements Consumer {
  private static final BindErrorAcceptor INSTANCE = new BindErrorAcceptor();

  private BindErrorAcceptor() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override public void accept(Object value) throws Exception {
    BasePresenter.ignoreBindUiError((Throwable) value);
  }
}
