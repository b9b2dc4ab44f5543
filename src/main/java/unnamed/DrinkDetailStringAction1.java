/*
 * Implements the app's Action1 and casts its argument to String for the fragment's
 * showErrorDialog; unlike the RxJava consumers here, call declares no checked exception.
 */
package unnamed;

import com.b2c1919.app.ui.product.DetailDrinkFragment;
import com.b2c1919.app.util.Action1;

public final class DrinkDetailStringAction1 implements Action1 {
  private final DetailDrinkFragment fragment;

  private DrinkDetailStringAction1(DetailDrinkFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(DetailDrinkFragment fragment) {
    return new DrinkDetailStringAction1(fragment);
  }

  @Override
  public void call(Object value) {
    fragment.showErrorDialog((String) value);
  }
}
