/*
 * Forwards each emitted value, cast to Integer, to the fragment's onSelected; create is the only
 * way to get an instance.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;

import io.reactivex.functions.Consumer;

public final class OrderPreKuaiheSelectConsumer implements Consumer {
  private final OrderPreKuaiheFragment fragment;

  private OrderPreKuaiheSelectConsumer(OrderPreKuaiheFragment orderpreKuaiheFragment) {
    this.fragment = orderpreKuaiheFragment;
  }

  public static Consumer create(OrderPreKuaiheFragment orderpreKuaiheFragment) {
    return new OrderPreKuaiheSelectConsumer(orderpreKuaiheFragment);
  }

  @Override public void accept(Object obj) throws Exception {
    // A non-Integer emission makes the cast throw ClassCastException.
    fragment.onSelected((Integer) obj);
  }
}
