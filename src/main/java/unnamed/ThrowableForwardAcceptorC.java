/*
 * Consumer that holds one callback. For each value it receives, it casts the value to Throwable
 * and passes the callback and the error to the static CartActionHandler.onIncrementError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ThrowableForwardAcceptorC implements Consumer {
  private final Consumer callback;

  private ThrowableForwardAcceptorC(Consumer callback) {
    this.callback = callback;
  }

  public static Consumer create(Consumer callback) {
    return new ThrowableForwardAcceptorC(callback);
  }

  @Override public void accept(Object value) throws Exception {
    CartActionHandler.onIncrementError(callback, (Throwable) value);
  }
}
