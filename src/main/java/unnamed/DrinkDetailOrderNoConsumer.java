/*
 * Bridges an RxJava stream of String order numbers to the order detail fragment, built only
 * through the create factory.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

import io.reactivex.functions.Consumer;

/**
 * Passes each emitted order number to showOrderCode.
 */
public final class DrinkDetailOrderNoConsumer implements Consumer {
  private final OrderDrinkDetailFragment fragment;

  private DrinkDetailOrderNoConsumer(OrderDrinkDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderDrinkDetailFragment fragment) {
    return new DrinkDetailOrderNoConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    // A value that is not a String throws ClassCastException before showOrderCode is reached.
    fragment.showOrderCode((String) value);
  }
}
