/*
 * Each accepted value is forwarded without a cast to onBuyClick on the fragment captured by
 * create, so the fragment method decides how to treat the value.
 */
package unnamed;

import com.b2c1919.app.ui.product.DetailDrinkFragment;

import io.reactivex.functions.Consumer;

public final class DrinkDetailConsumerC implements Consumer {
  private final DetailDrinkFragment fragment;

  private DrinkDetailConsumerC(DetailDrinkFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(DetailDrinkFragment fragment) {
    return new DrinkDetailConsumerC(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onBuyClick(value);
  }
}
