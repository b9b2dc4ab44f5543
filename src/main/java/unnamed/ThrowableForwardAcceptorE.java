/*
 * Consumer that holds one callback. For each value it receives, it casts the value to Throwable
 * and passes the callback and the error to the static CartActionHandler.onCartCountError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ThrowableForwardAcceptorE implements Consumer {
  private final Consumer callback;

  private ThrowableForwardAcceptorE(Consumer callback) {
    this.callback = callback;
  }

  public static Consumer create(Consumer callback) {
    return new ThrowableForwardAcceptorE(callback);
  }

  @Override public void accept(Object value) throws Exception {
    CartActionHandler.onCartCountError(callback, (Throwable) value);
  }
}
