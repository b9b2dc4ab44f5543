/*
 * Hands each emitted list of goods to the order detail fragment, letting a stream of item lists
 * drive the goods section.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class DrinkDetailListConsumer implements Consumer {
  private final OrderDrinkDetailFragment fragment;

  private DrinkDetailListConsumer(OrderDrinkDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderDrinkDetailFragment fragment) {
    return new DrinkDetailListConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    // The cast is to the raw List type, so element types are not checked here.
    fragment.showGoods((List) value);
  }
}
