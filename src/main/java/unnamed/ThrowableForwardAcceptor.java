/*
 * Consumer that holds one callback. For each value it receives, it casts the value to Throwable
 * and passes the callback and the error to the static CartActionHandler.onAddError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ThrowableForwardAcceptor implements Consumer {
  private final Consumer callback;

  private ThrowableForwardAcceptor(Consumer callback) {
    this.callback = callback;
  }

  public static Consumer create(Consumer callback) {
    return new ThrowableForwardAcceptor(callback);
  }

  @Override public void accept(Object value) throws Exception {
    CartActionHandler.onAddError(callback, (Throwable) value);
  }
}
