/*
 * One shared consumer, from getInstance, that casts each emitted value to Integer and passes it to
 * the static CartCallbacks.handleInteger.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartIntegerHandler implements Consumer {
  private static final CartIntegerHandler INSTANCE = new CartIntegerHandler();

  private CartIntegerHandler() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    CartCallbacks.handleInteger((Integer) value);
  }
}
