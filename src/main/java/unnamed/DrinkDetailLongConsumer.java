/*
 * Casts each emitted value to Long and passes it to the captured fragment's showPrice, so the
 * source stream must emit Long, not Integer, or the cast fails.
 */
package unnamed;

import com.b2c1919.app.ui.product.DetailDrinkFragment;

import io.reactivex.functions.Consumer;

public final class DrinkDetailLongConsumer implements Consumer {
  private final DetailDrinkFragment fragment;

  private DrinkDetailLongConsumer(DetailDrinkFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(DetailDrinkFragment fragment) {
    return new DrinkDetailLongConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.showPrice((Long) value);
  }
}
