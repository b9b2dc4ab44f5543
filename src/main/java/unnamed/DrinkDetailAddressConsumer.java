/*
 * Forwards each emitted AddressInfo to the order detail fragment for display, so an address stream
 * can be subscribed straight to the screen.
 */
package unnamed;

import com.b2c1919.app.model.entity.AddressInfo;
import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

import io.reactivex.functions.Consumer;

public final class DrinkDetailAddressConsumer implements Consumer {
  private final OrderDrinkDetailFragment fragment;

  private DrinkDetailAddressConsumer(OrderDrinkDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderDrinkDetailFragment fragment) {
    return new DrinkDetailAddressConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    // Any emitted object that is not an AddressInfo fails the cast with ClassCastException.
    fragment.showAddress((AddressInfo) value);
  }
}
