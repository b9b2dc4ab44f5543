/*
 * Bridges an RxJava stream of Boolean flags to the fragment's delivery display, built only through
 * the create factory.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

import io.reactivex.functions.Consumer;

/**
 * Passes each emitted flag to showDelivery.
 */
public final class DrinkDetailLogisticsConsumer implements Consumer {
  private final OrderDrinkDetailFragment fragment;

  private DrinkDetailLogisticsConsumer(OrderDrinkDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderDrinkDetailFragment fragment) {
    return new DrinkDetailLogisticsConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    // A value that is not a Boolean throws ClassCastException before showDelivery is reached.
    fragment.showDelivery((Boolean) value);
  }
}
