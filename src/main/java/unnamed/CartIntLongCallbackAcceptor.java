package unnamed;

import com.b2c1919.app.dao.OrderCartBean;

import io.reactivex.functions.Consumer;

/**
 * Gives the captured quantity and productId, the callback and the emitted OrderCartBean to
 * presenter.applyAddById. Both primitives are copied at creation, so later changes at the call
 * site are not seen.
 */
final class CartIntLongCallbackAcceptor implements Consumer {
  private final CartActionHandler presenter;
  private final int quantity;
  private final long productId;
  private final Consumer callback;

  private CartIntLongCallbackAcceptor(CartActionHandler presenter, int quantity, long productId,
      Consumer callback) {
    this.presenter = presenter;
    this.quantity = quantity;
    this.productId = productId;
    this.callback = callback;
  }

  public static Consumer create(CartActionHandler presenter, int quantity, long productId,
      Consumer callback) {
    return new CartIntLongCallbackAcceptor(presenter, quantity, productId, callback);
  }

  @Override public void accept(Object value) throws Exception {
    presenter.applyAddById(quantity, productId, callback, (OrderCartBean) value);
  }
}
