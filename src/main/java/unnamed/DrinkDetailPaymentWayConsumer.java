/*
 * Sends each emitted payment method string to the order detail fragment for display, built only
 * through the create factory.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

import io.reactivex.functions.Consumer;

public final class DrinkDetailPaymentWayConsumer implements Consumer {
  private final OrderDrinkDetailFragment fragment;

  private DrinkDetailPaymentWayConsumer(OrderDrinkDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderDrinkDetailFragment fragment) {
    return new DrinkDetailPaymentWayConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    // A value that is not a String throws ClassCastException before showPaymentWay is reached.
    fragment.showPaymentWay((String) value);
  }
}
