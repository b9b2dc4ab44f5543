/*
 * Stateless error callback shared as one instance from getInstance; it casts each value to
 * Throwable and passes it to the static CartCallbacks.handleBooleanError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartBooleanErrorHandler implements Consumer {
  private static final CartBooleanErrorHandler INSTANCE = new CartBooleanErrorHandler();

  private CartBooleanErrorHandler() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    CartCallbacks.handleBooleanError((Throwable) value);
  }
}
