/*
 * Routes each emitted Throwable to the fragment's onError, with the fragment fixed when the
 * consumer is created.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;

import io.reactivex.functions.Consumer;

public final class KuaiheErrorConsumer implements Consumer {
  private final OrderPreKuaiheFragment fragment;

  private KuaiheErrorConsumer(OrderPreKuaiheFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderPreKuaiheFragment fragment) {
    return new KuaiheErrorConsumer(fragment);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // Elements that are not a Throwable fail the cast here.
    fragment.onError(((Throwable) arg));
  }
}
