/*
 * Forwards each emitted String to the fragment's onMessage, using the fragment held since
 * creation.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;

import io.reactivex.functions.Consumer;

public final class KuaiheMessageConsumer implements Consumer {
  private final OrderPreKuaiheFragment fragment;

  private KuaiheMessageConsumer(OrderPreKuaiheFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderPreKuaiheFragment fragment) {
    return new KuaiheMessageConsumer(fragment);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // A null element passes the cast; any element that is not a String fails it.
    fragment.onMessage(((String) arg));
  }
}
