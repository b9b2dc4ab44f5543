/*
 * Consumer that keeps a presenter and an Action from creation time. Each emitted value is cast to
 * Map and handed, together with that action, to the presenter's onMapResult.
 */
package unnamed;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

final class CartMapConsumer implements Consumer {
  private final CartCallbacks presenter;
  private final Action action;

  private CartMapConsumer(CartCallbacks presenter, Action action) {
    this.presenter = presenter;
    this.action = action;
  }

  public static Consumer create(CartCallbacks presenter, Action action) {
    return new CartMapConsumer(presenter, action);
  }

  @Override
  public void accept(Object value) throws Exception {
    presenter.onMapResult(action, (Map) value);
  }
}
