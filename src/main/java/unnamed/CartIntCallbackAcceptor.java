package unnamed;

import com.b2c1919.app.dao.OrderCartBean;

import io.reactivex.functions.Consumer;

/**
 * Gives the captured quantity, the callback and the emitted OrderCartBean to presenter.applyAdd. The
 * int is copied at creation, so later changes by the caller are not seen.
 */
final class CartIntCallbackAcceptor implements Consumer {
  private final CartActionHandler presenter;
  private final int quantity;
  private final Consumer callback;

  private CartIntCallbackAcceptor(CartActionHandler presenter, int quantity, Consumer callback) {
    this.presenter = presenter;
    this.quantity = quantity;
    this.callback = callback;
  }

  public static Consumer create(CartActionHandler presenter, int quantity, Consumer callback) {
    return new CartIntCallbackAcceptor(presenter, quantity, callback);
  }

  @Override public void accept(Object value) throws Exception {
    presenter.applyAdd(quantity, callback, (OrderCartBean) value);
  }
}
