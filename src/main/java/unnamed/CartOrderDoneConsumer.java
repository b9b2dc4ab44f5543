/*
 * Consumer built with a CartOrderActions presenter and an Action. Each emitted value is cast to
 * OrderCartBean and passed with the action to the presenter's onOrderDone. A value that is not an
 * OrderCartBean throws ClassCastException before the presenter is reached.
 */
package unnamed;

import com.b2c1919.app.dao.OrderCartBean;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

final class CartOrderDoneConsumer implements Consumer {
  private final CartCallbacks.CartOrderActions presenter;
  private final Action action;

  private CartOrderDoneConsumer(CartCallbacks.CartOrderActions presenter, Action action) {
    this.presenter = presenter;
    this.action = action;
  }

  public static Consumer create(CartCallbacks.CartOrderActions presenter, Action action) {
    return new CartOrderDoneConsumer(presenter, action);
  }

  @Override
  public void accept(Object value) throws Exception {
    presenter.onOrderDone(action, (OrderCartBean) value);
  }
}
