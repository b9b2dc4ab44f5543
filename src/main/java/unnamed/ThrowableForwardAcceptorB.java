/*
 * Consumer that holds one callback. For each value it receives, it casts the value to Throwable
 * and passes the callback and the error to the static CartActionHandler.onDecrementError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ThrowableForwardAcceptorB implements Consumer {
  private final Consumer callback;

  private ThrowableForwardAcceptorB(Consumer callback) {
    this.callback = callback;
  }

  public static Consumer create(Consumer callback) {
    return new ThrowableForwardAcceptorB(callback);
  }

  @Override public void accept(Object value) throws Exception {
    CartActionHandler.onDecrementError(callback, (Throwable) value);
  }
}
