/*
 * Casts each emitted value to Integer and passes it to the captured fragment's updateCount; a
 * value of any other type fails with a ClassCastException inside accept.
 */
package unnamed;

import com.b2c1919.app.ui.product.DetailDrinkFragment;

import io.reactivex.functions.Consumer;

public final class DrinkDetailIntegerConsumerB implements Consumer {
  private final DetailDrinkFragment fragment;

  private DrinkDetailIntegerConsumerB(DetailDrinkFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(DetailDrinkFragment fragment) {
    return new DrinkDetailIntegerConsumerB(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.updateCount((Integer) value);
  }
}
