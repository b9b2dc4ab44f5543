/*
 * Forwards each emitted value unchanged to the fragment's onObjectReceived, so a value of any type
 * reaches it; create is the only way to get an instance.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;

import io.reactivex.functions.Consumer;

public final class OrderPreKuaiheObjectConsumer implements Consumer {
  private final OrderPreKuaiheFragment fragment;

  private OrderPreKuaiheObjectConsumer(OrderPreKuaiheFragment orderpreKuaiheFragment) {
    this.fragment = orderpreKuaiheFragment;
  }

  public static Consumer create(OrderPreKuaiheFragment orderpreKuaiheFragment) {
    return new OrderPreKuaiheObjectConsumer(orderpreKuaiheFragment);
  }

  @Override public void accept(Object obj) throws Exception {
    // No cast is done here, unlike in the Integer and String adapters.
    fragment.onObjectReceived(obj);
  }
}
