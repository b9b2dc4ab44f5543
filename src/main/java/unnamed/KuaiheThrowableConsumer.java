/*
 * Routes each emitted Throwable to the fragment's onRequestError, with the fragment fixed when the
 * consumer is created.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;

import io.reactivex.functions.Consumer;

public final class KuaiheThrowableConsumer implements Consumer {
  private final OrderPreKuaiheFragment fragment;

  private KuaiheThrowableConsumer(OrderPreKuaiheFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderPreKuaiheFragment fragment) {
    return new KuaiheThrowableConsumer(fragment);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // Elements that are not a Throwable fail the cast here.
    fragment.onRequestError(((Throwable) arg));
  }
}
