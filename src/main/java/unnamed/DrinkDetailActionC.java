/*
 * RxJava Action that calls playAddAnimation on the captured DetailDrinkFragment when run; the
 * constructor is private, so instances come only from create, each tied to one fragment.
 */
package unnamed;

import com.b2c1919.app.ui.product.DetailDrinkFragment;

import io.reactivex.functions.Action;

public final class DrinkDetailActionC implements Action {
  private final DetailDrinkFragment fragment;

  private DrinkDetailActionC(DetailDrinkFragment fragment) {
    this.fragment = fragment;
  }

  public static Action create(DetailDrinkFragment fragment) {
    return new DrinkDetailActionC(fragment);
  }

  @Override
  public void run() throws Exception {
    fragment.playAddAnimation();
  }
}
