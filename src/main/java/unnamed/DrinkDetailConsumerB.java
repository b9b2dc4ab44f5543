/*
 * Consumer bound at creation to one DetailDrinkFragment; every value it accepts goes unchanged to
 * that fragment's onCartRefreshDone, and any exception thrown there propagates out of accept.
 */
package unnamed;

import com.b2c1919.app.ui.product.DetailDrinkFragment;

import io.reactivex.functions.Consumer;

public final class DrinkDetailConsumerB implements Consumer {
  private final DetailDrinkFragment fragment;

  private DrinkDetailConsumerB(DetailDrinkFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(DetailDrinkFragment fragment) {
    return new DrinkDetailConsumerB(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onCartRefreshDone(value);
  }
}
