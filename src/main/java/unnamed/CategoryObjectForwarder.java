/*
 * Adapts DrinkCategoryFragment.showDepotList to an RxJava Consumer. The factory captures one
 * fragment, and each accepted item, whatever its type, goes unchanged to that fragment's
 * showDepotList method.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryFragment;

import io.reactivex.functions.Consumer;

public final class CategoryObjectForwarder implements Consumer<Object> {
  private final DrinkCategoryFragment fragment;

  private CategoryObjectForwarder(DrinkCategoryFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer<Object> create(DrinkCategoryFragment fragment) {
    return new CategoryObjectForwarder(fragment);
  }

  @Override
  public void accept(Object arg) throws Exception {
    fragment.showDepotList(arg);
  }
}
