/*
 * Binds a string to the order detail fragment at creation and forwards it, with every value a
 * stream emits, to copyOrderCode.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

import io.reactivex.functions.Consumer;

/**
 * Pairs the text fixed at creation with each emitted value for copyOrderCode.
 */
public final class DrinkDetailStringObjectConsumer implements Consumer {
  private final OrderDrinkDetailFragment fragment;

  /**
   * Captured once by create and reused unchanged for every emission.
   */
  private final String text;

  private DrinkDetailStringObjectConsumer(OrderDrinkDetailFragment fragment, String text) {
    this.fragment = fragment;
    this.text = text;
  }

  public static Consumer create(OrderDrinkDetailFragment fragment, String text) {
    return new DrinkDetailStringObjectConsumer(fragment, text);
  }

  @Override public void accept(Object value) throws Exception {
    // The emitted value is passed uncast, so its type is left to copyOrderCode.
    fragment.copyOrderCode(text, value);
  }
}
