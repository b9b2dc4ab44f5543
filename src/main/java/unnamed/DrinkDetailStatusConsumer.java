/*
 * Feeds each emitted Integer status code to the order detail fragment's updateStatus, so a status
 * stream drives the status display.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

import io.reactivex.functions.Consumer;

public final class DrinkDetailStatusConsumer implements Consumer {
  private final OrderDrinkDetailFragment fragment;

  private DrinkDetailStatusConsumer(OrderDrinkDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderDrinkDetailFragment fragment) {
    return new DrinkDetailStatusConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    // A value that is not an Integer throws ClassCastException here.
    fragment.updateStatus((Integer) value);
  }
}
