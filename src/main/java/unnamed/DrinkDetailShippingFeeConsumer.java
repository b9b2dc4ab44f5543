/*
 * Bridges an RxJava stream of Long freight fees to the order detail fragment, built only through
 * the create factory.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

import io.reactivex.functions.Consumer;

/**
 * Passes each emitted fee to showFreight.
 */
public final class DrinkDetailShippingFeeConsumer implements Consumer {
  private final OrderDrinkDetailFragment fragment;

  private DrinkDetailShippingFeeConsumer(OrderDrinkDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderDrinkDetailFragment fragment) {
    return new DrinkDetailShippingFeeConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    // A value that is not a Long throws ClassCastException before showFreight is reached.
    fragment.showFreight((Long) value);
  }
}
