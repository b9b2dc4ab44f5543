/*
 * Consumer that captures a CartActionHandler and a callback at creation. For each value it
 * receives, it calls applyDecrement on that handler with the callback and the value cast to
 * OrderCartBean; each create call returns a new instance.
 */
package unnamed;

import com.b2c1919.app.dao.OrderCartBean;

import io.reactivex.functions.Consumer;

final class CartCallbackAcceptorE implements Consumer {
  private final CartActionHandler presenter;
  private final Consumer callback;

  private CartCallbackAcceptorE(CartActionHandler presenter, Consumer callback) {
    this.presenter = presenter;
    this.callback = callback;
  }

  public static Consumer create(CartActionHandler presenter, Consumer callback) {
    return new CartCallbackAcceptorE(presenter, callback);
  }

  @Override public void accept(Object value) throws Exception {
    presenter.applyDecrement(callback, (OrderCartBean) value);
  }
}
