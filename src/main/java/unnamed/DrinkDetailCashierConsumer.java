/*
 * Turns each emitted value into a call that opens the cashier screen on the given order detail
 * fragment; the private constructor leaves create as the only way to build one.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

import io.reactivex.functions.Consumer;

public final class DrinkDetailCashierConsumer implements Consumer {
  private final OrderDrinkDetailFragment fragment;

  private DrinkDetailCashierConsumer(OrderDrinkDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderDrinkDetailFragment fragment) {
    return new DrinkDetailCashierConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    // The value is passed through uncast, so the fragment decides what it accepts.
    fragment.openCashier(value);
  }
}
