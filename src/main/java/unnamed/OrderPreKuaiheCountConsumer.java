/*
 * Adapts an RxJava emission to the fragment's onCountChanged callback; the private constructor
 * means instances come only from create.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;

import io.reactivex.functions.Consumer;

public final class OrderPreKuaiheCountConsumer implements Consumer {
  private final OrderPreKuaiheFragment fragment;

  private OrderPreKuaiheCountConsumer(OrderPreKuaiheFragment orderpreKuaiheFragment) {
    this.fragment = orderpreKuaiheFragment;
  }

  public static Consumer create(OrderPreKuaiheFragment orderpreKuaiheFragment) {
    return new OrderPreKuaiheCountConsumer(orderpreKuaiheFragment);
  }

  @Override public void accept(Object obj) throws Exception {
    // The cast throws ClassCastException for any emission that is not an Integer.
    fragment.onCountChanged((Integer) obj);
  }
}
