/*
 * Passes each emitted element, uncast and of any type, to the fragment's onObjectReceived.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;

import io.reactivex.functions.Consumer;

public final class KuaiheObjectConsumer implements Consumer {
  private final OrderPreKuaiheFragment fragment;

  private KuaiheObjectConsumer(OrderPreKuaiheFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * A new instance is bound to the given fragment on every call.
   */
  public static Consumer create(OrderPreKuaiheFragment fragment) {
    return new KuaiheObjectConsumer(fragment);
  }

  @Override
  public void accept(Object arg) throws Exception {
    fragment.onObjectReceived(arg);
  }
}
