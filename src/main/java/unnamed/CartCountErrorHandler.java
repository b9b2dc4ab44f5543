/*
 * Single shared error callback, reached through getInstance, that casts each value to Throwable
 * and hands it to the static CartCallbacks.handleCountError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartCountErrorHandler implements Consumer {
  private static final CartCountErrorHandler INSTANCE = new CartCountErrorHandler();

  private CartCountErrorHandler() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    CartCallbacks.handleCountError((Throwable) value);
  }
}
