/*
 * Forwards each emitted value, cast to String, to the fragment's onStringReceived; create is the
 * only way to get an instance.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;

import io.reactivex.functions.Consumer;

public final class OrderPreKuaiheStringConsumer implements Consumer {
  private final OrderPreKuaiheFragment fragment;

  private OrderPreKuaiheStringConsumer(OrderPreKuaiheFragment orderpreKuaiheFragment) {
    this.fragment = orderpreKuaiheFragment;
  }

  public static Consumer create(OrderPreKuaiheFragment orderpreKuaiheFragment) {
    return new OrderPreKuaiheStringConsumer(orderpreKuaiheFragment);
  }

  @Override public void accept(Object obj) throws Exception {
    // A non-String emission makes the cast throw ClassCastException before the fragment sees it.
    fragment.onStringReceived((String) obj);
  }
}
