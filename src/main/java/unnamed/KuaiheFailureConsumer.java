/*
 * Routes each emitted Throwable to the fragment's onFailure, with the fragment fixed when the
 * consumer is created.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;

import io.reactivex.functions.Consumer;

public final class KuaiheFailureConsumer implements Consumer {
  private final OrderPreKuaiheFragment fragment;

  private KuaiheFailureConsumer(OrderPreKuaiheFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderPreKuaiheFragment fragment) {
    return new KuaiheFailureConsumer(fragment);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // Elements that are not a Throwable fail the cast here.
    fragment.onFailure(((Throwable) arg));
  }
}
