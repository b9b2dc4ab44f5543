/*
 * Bridges an RxJava stream of Long product amounts to the order detail fragment, with a static
 * factory hiding the constructor.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

import io.reactivex.functions.Consumer;

/**
 * Passes each emitted product amount to showProductAmount.
 */
public final class DrinkDetailProductPriceConsumer implements Consumer {
  private final OrderDrinkDetailFragment fragment;

  private DrinkDetailProductPriceConsumer(OrderDrinkDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderDrinkDetailFragment fragment) {
    return new DrinkDetailProductPriceConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    // A value that is not a Long throws ClassCastException, so showProductAmount only ever
    // receives a Long.
    fragment.showProductAmount((Long) value);
  }
}
