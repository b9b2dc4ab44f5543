/*
 * Turns each emitted OrderTypeEnum into a call that shows the delivery time on the order detail
 * fragment, so the order type decides that display.
 */
package unnamed;

import com.b2c1919.app.model.entity.OrderTypeEnum;
import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

import io.reactivex.functions.Consumer;

public final class DrinkDetailOrderTypeConsumer implements Consumer {
  private final OrderDrinkDetailFragment fragment;

  private DrinkDetailOrderTypeConsumer(OrderDrinkDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderDrinkDetailFragment fragment) {
    return new DrinkDetailOrderTypeConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    // The value must be an OrderTypeEnum; any other type throws ClassCastException.
    fragment.showDeliveryTime((OrderTypeEnum) value);
  }
}
