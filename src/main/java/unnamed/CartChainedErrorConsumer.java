/*
 * Error callback that holds a presenter plus an Action and a further Consumer, all chosen at
 * creation. On each error it casts the value to Throwable and hands it to the presenter's
 * onChainedError, passing the action and consumer along unchanged.
 */
package unnamed;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

final class CartChainedErrorConsumer implements Consumer {
  private final CartCallbacks presenter;
  private final Action action;
  private final Consumer consumer;

  private CartChainedErrorConsumer(CartCallbacks presenter, Action action, Consumer consumer) {
    this.presenter = presenter;
    this.action = action;
    this.consumer = consumer;
  }

  public static Consumer create(CartCallbacks presenter, Action action, Consumer consumer) {
    return new CartChainedErrorConsumer(presenter, action, consumer);
  }

  @Override
  public void accept(Object value) throws Exception {
    presenter.onChainedError(action, consumer, (Throwable) value);
  }
}
