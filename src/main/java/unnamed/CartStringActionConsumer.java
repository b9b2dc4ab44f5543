/*
 * Passes each String emitted by an RxJava stream, with the Action1 captured at creation, to the
 * static ProductDetailPresenter.forwardMessage. No presenter instance is held.
 */
package unnamed;

import com.b2c1919.app.util.Action1;

import io.reactivex.functions.Consumer;

final class CartStringActionConsumer implements Consumer {
  private final Action1 action;

  private CartStringActionConsumer(Action1 action) {
    this.action = action;
  }

  public static Consumer create(Action1 action) {
    return new CartStringActionConsumer(action);
  }

  @Override
  public void accept(Object message) throws Exception {
    ProductDetailPresenter.forwardMessage(action, (String)message);
  }
}
