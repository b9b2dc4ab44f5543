/*
 * Bridges an RxJava stream of Long amounts to the order detail fragment, with a static factory
 * hiding the constructor.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

import io.reactivex.functions.Consumer;

/**
 * Passes each emitted discount to showDiscountAmount.
 */
public final class DrinkDetailDiscountConsumer implements Consumer {
  private final OrderDrinkDetailFragment fragment;

  private DrinkDetailDiscountConsumer(OrderDrinkDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderDrinkDetailFragment fragment) {
    return new DrinkDetailDiscountConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    // A value that is not a Long throws ClassCastException and showDiscountAmount is not reached.
    fragment.showDiscountAmount((Long) value);
  }
}
