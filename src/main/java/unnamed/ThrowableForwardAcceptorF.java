/*
 * Consumer that holds one callback. For each value it receives, it casts the value to Throwable
 * and passes the callback and the error to the static CartActionHandler.onCartError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ThrowableForwardAcceptorF implements Consumer {
  private final Consumer callback;

  private ThrowableForwardAcceptorF(Consumer callback) {
    this.callback = callback;
  }

  public static Consumer create(Consumer callback) {
    return new ThrowableForwardAcceptorF(callback);
  }

  @Override public void accept(Object value) throws Exception {
    CartActionHandler.onCartError(callback, (Throwable) value);
  }
}
