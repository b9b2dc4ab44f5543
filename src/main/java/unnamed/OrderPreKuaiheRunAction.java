/*
 * Wraps the fragment's onFinished as an RxJava Action, for use where a chain takes a completion or
 * finally callback; instances come only from create.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;

import io.reactivex.functions.Action;

public final class OrderPreKuaiheRunAction implements Action {
  private final OrderPreKuaiheFragment fragment;

  private OrderPreKuaiheRunAction(OrderPreKuaiheFragment orderpreKuaiheFragment) {
    this.fragment = orderpreKuaiheFragment;
  }

  public static Action create(OrderPreKuaiheFragment orderpreKuaiheFragment) {
    return new OrderPreKuaiheRunAction(orderpreKuaiheFragment);
  }

  @Override public void run() throws Exception {
    fragment.onFinished();
  }
}
