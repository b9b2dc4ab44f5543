/*
 * Passes each emitted element, uncast and of any type, to the fragment's onRefresh.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;

import io.reactivex.functions.Consumer;

public final class KuaiheRefreshConsumer implements Consumer {
  private final OrderPreKuaiheFragment fragment;

  private KuaiheRefreshConsumer(OrderPreKuaiheFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * A new instance is bound to the given fragment on every call.
   */
  public static Consumer create(OrderPreKuaiheFragment fragment) {
    return new KuaiheRefreshConsumer(fragment);
  }

  @Override
  public void accept(Object arg) throws Exception {
    fragment.onRefresh(arg);
  }
}
