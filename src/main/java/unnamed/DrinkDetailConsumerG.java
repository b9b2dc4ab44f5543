/*
 * Each accepted value is forwarded without a cast to onAddClick on the fragment captured by
 * create, so the fragment method decides how to treat the value.
 */
package unnamed;

import com.b2c1919.app.ui.product.DetailDrinkFragment;

import io.reactivex.functions.Consumer;

public final class DrinkDetailConsumerG implements Consumer {
  private final DetailDrinkFragment fragment;

  private DrinkDetailConsumerG(DetailDrinkFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(DetailDrinkFragment fragment) {
    return new DrinkDetailConsumerG(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onAddClick(value);
  }
}
