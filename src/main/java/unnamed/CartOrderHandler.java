/*
 * Stateless consumer shared through getInstance; it casts every emitted value to OrderCartBean and
 * hands it to the static CartCallbacks.handleOrder.
 */
package unnamed;

import com.b2c1919.app.dao.OrderCartBean;

import io.reactivex.functions.Consumer;

final class CartOrderHandler implements Consumer {
  private static final CartOrderHandler INSTANCE = new CartOrderHandler();

  private CartOrderHandler() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    CartCallbacks.handleOrder((OrderCartBean) value);
  }
}
