/*
 * Single shared error callback, reached through getInstance, that casts each value to Throwable
 * and passes it to the static CartCallbacks.handleResponseError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartResponseErrorHandler implements Consumer {
  private static final CartResponseErrorHandler INSTANCE = new CartResponseErrorHandler();

  private CartResponseErrorHandler() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    CartCallbacks.handleResponseError((Throwable) value);
  }
}
