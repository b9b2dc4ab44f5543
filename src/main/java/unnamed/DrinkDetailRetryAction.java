/*
 * Adapts an RxJava Action so that each time it is run the order detail fragment retries its
 * refresh through onRetryRefresh.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

import io.reactivex.functions.Action;

public final class DrinkDetailRetryAction implements Action {
  private final OrderDrinkDetailFragment fragment;

  private DrinkDetailRetryAction(OrderDrinkDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Action create(OrderDrinkDetailFragment fragment) {
    return new DrinkDetailRetryAction(fragment);
  }

  @Override public void run() throws Exception {
    // No value is involved; only the signal that the Action ran.
    fragment.onRetryRefresh();
  }
}
