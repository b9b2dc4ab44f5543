/*
 * Consumer that holds one callback. For each value it receives, it casts the value to Throwable
 * and passes the callback and the error to the static CartActionHandler.onCountError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ThrowableForwardAcceptorD implements Consumer {
  private final Consumer callback;

  private ThrowableForwardAcceptorD(Consumer callback) {
    this.callback = callback;
  }

  public static Consumer create(Consumer callback) {
    return new ThrowableForwardAcceptorD(callback);
  }

  @Override public void accept(Object value) throws Exception {
    CartActionHandler.onCountError(callback, (Throwable) value);
  }
}
