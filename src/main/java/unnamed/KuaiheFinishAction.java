/*
 * Wraps the fragment's onFinish as an RxJava Action, a callback that takes no argument.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;

import io.reactivex.functions.Action;

public final class KuaiheFinishAction implements Action {
  private final OrderPreKuaiheFragment fragment;

  private KuaiheFinishAction(OrderPreKuaiheFragment fragment) {
    this.fragment = fragment;
  }

  public static Action create(OrderPreKuaiheFragment fragment) {
    return new KuaiheFinishAction(fragment);
  }

  @Override
  public void run() throws Exception {
    // Any exception onFinish throws propagates, because run is declared to throw Exception.
    fragment.onFinish();
  }
}
