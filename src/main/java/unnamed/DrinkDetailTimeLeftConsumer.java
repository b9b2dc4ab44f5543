/*
 * Bridges an RxJava stream of Long amounts due to the order detail fragment, built only through
 * the create factory.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

import io.reactivex.functions.Consumer;

/**
 * Passes each emitted amount due to showShouldAmount.
 */
public final class DrinkDetailTimeLeftConsumer implements Consumer {
  private final OrderDrinkDetailFragment fragment;

  private DrinkDetailTimeLeftConsumer(OrderDrinkDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderDrinkDetailFragment fragment) {
    return new DrinkDetailTimeLeftConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    // A value that is not a Long throws ClassCastException before showShouldAmount is reached.
    fragment.showShouldAmount((Long) value);
  }
}
