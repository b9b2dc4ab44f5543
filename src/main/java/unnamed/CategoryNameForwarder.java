/*
 * Adapts DrinkCategoryFragment.showDepotError to an RxJava Consumer of String. The factory
 * captures one fragment, and each emitted string goes unchanged to that fragment's showDepotError
 * method.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryFragment;

import io.reactivex.functions.Consumer;

public final class CategoryNameForwarder implements Consumer<String> {
  private final DrinkCategoryFragment fragment;

  private CategoryNameForwarder(DrinkCategoryFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer<String> create(DrinkCategoryFragment fragment) {
    return new CategoryNameForwarder(fragment);
  }

  @Override
  public void accept(String arg) throws Exception {
    fragment.showDepotError(arg);
  }
}
