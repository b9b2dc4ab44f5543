/*
 * Shared stateless consumer from getInstance that casts each emitted value to Integer for the
 * static CartCallbacks.handleCount.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartCountHandler implements Consumer {
  private static final CartCountHandler INSTANCE = new CartCountHandler();

  private CartCountHandler() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    CartCallbacks.handleCount((Integer) value);
  }
}
