/*
 * Bridges an RxJava stream of String remarks to the order detail fragment, built only through the
 * create factory.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

import io.reactivex.functions.Consumer;

/**
 * Passes each emitted remark to showRemark.
 */
public final class DrinkDetailStatusTagConsumer implements Consumer {
  private final OrderDrinkDetailFragment fragment;

  private DrinkDetailStatusTagConsumer(OrderDrinkDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderDrinkDetailFragment fragment) {
    return new DrinkDetailStatusTagConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    // A value that is not a String throws ClassCastException, so showRemark never sees other
    // types.
    fragment.showRemark((String) value);
  }
}
