/*
 * Adapts an RxJava Action so that completion of a stream, which carries no value, calls onReload
 * on the order detail fragment.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

import io.reactivex.functions.Action;

public final class DrinkDetailReloadAction implements Action {
  private final OrderDrinkDetailFragment fragment;

  private DrinkDetailReloadAction(OrderDrinkDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Action create(OrderDrinkDetailFragment fragment) {
    return new DrinkDetailReloadAction(fragment);
  }

  @Override public void run() throws Exception {
    // Runs once for each time the Action is invoked, with no argument.
    fragment.onReload();
  }
}
