/*
 * Adapts an RxJava Consumer so that each emitted value, cast to Boolean, sets whether the action
 * button of the given order detail fragment is visible.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

import io.reactivex.functions.Consumer;

public final class DrinkDetailActionButtonConsumer implements Consumer {
  private final OrderDrinkDetailFragment fragment;

  private DrinkDetailActionButtonConsumer(OrderDrinkDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderDrinkDetailFragment fragment) {
    return new DrinkDetailActionButtonConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    // A value that is not a Boolean throws ClassCastException before the fragment is called.
    fragment.setActionButtonVisible((Boolean) value);
  }
}
