/*
 * Passes each emitted element, uncast and of any type, to the fragment's onUpdate.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;

import io.reactivex.functions.Consumer;

public final class KuaiheUpdateConsumer implements Consumer {
  private final OrderPreKuaiheFragment fragment;

  private KuaiheUpdateConsumer(OrderPreKuaiheFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * A new instance is bound to the given fragment on every call.
   */
  public static Consumer create(OrderPreKuaiheFragment fragment) {
    return new KuaiheUpdateConsumer(fragment);
  }

  @Override
  public void accept(Object arg) throws Exception {
    fragment.onUpdate(arg);
  }
}
