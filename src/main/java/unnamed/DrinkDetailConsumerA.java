/*
 * Consumer that hands each emitted value, uncast, to the captured fragment's onLoginSuccess; the
 * private constructor means instances come only from create, each bound to one fragment.
 */
package unnamed;

import com.b2c1919.app.ui.product.DetailDrinkFragment;

import io.reactivex.functions.Consumer;

public final class DrinkDetailConsumerA implements Consumer {
  private final DetailDrinkFragment fragment;

  private DrinkDetailConsumerA(DetailDrinkFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(DetailDrinkFragment fragment) {
    return new DrinkDetailConsumerA(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onLoginSuccess(value);
  }
}
