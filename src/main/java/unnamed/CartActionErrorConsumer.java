/*
 * Acts as an RxJava error callback: each value is cast to Throwable and passed, along with the
 * Action0 captured by create, to the presenter's onActionError.
 */
package unnamed;

import com.b2c1919.app.util.Action0;

import io.reactivex.functions.Consumer;

final class CartActionErrorConsumer implements Consumer {
  private final CartCallbacks presenter;
  private final Action0 action;

  private CartActionErrorConsumer(CartCallbacks presenter, Action0 action) {
    this.presenter = presenter;
    this.action = action;
  }

  public static Consumer create(CartCallbacks presenter, Action0 action) {
    return new CartActionErrorConsumer(presenter, action);
  }

  @Override
  public void accept(Object value) throws Exception {
    presenter.onActionError(action, (Throwable) value);
  }
}
