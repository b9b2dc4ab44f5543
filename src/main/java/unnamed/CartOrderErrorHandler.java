/*
 * Single shared error callback from getInstance that casts each value to Throwable and passes it
 * to the static CartCallbacks.handleOrderError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartOrderErrorHandler implements Consumer {
  private static final CartOrderErrorHandler INSTANCE = new CartOrderErrorHandler();

  private CartOrderErrorHandler() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    CartCallbacks.handleOrderError((Throwable) value);
  }
}
