/*
 * Feeds each emitted FirstOrderInfo into the order detail fragment so the first order discount is
 * shown whenever the stream produces one.
 */
package unnamed;

import com.b2c1919.app.model.entity.FirstOrderInfo;
import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

import io.reactivex.functions.Consumer;

public final class DrinkDetailFirstOrderConsumer implements Consumer {
  private final OrderDrinkDetailFragment fragment;

  private DrinkDetailFirstOrderConsumer(OrderDrinkDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderDrinkDetailFragment fragment) {
    return new DrinkDetailFirstOrderConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    // Casting to FirstOrderInfo means any other emitted type throws ClassCastException instead of
    // reaching the fragment.
    fragment.showFirstOrderDiscount((FirstOrderInfo) value);
  }
}
