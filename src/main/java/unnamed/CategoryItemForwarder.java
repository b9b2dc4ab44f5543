/*
 * Adapts DrinkCategoryFragment.reloadCarts to an RxJava Consumer. The factory captures one
 * fragment, and each accepted item, whatever its type, goes unchanged to that fragment's
 * reloadCarts method.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryFragment;

import io.reactivex.functions.Consumer;

public final class CategoryItemForwarder implements Consumer<Object> {
  private final DrinkCategoryFragment fragment;

  private CategoryItemForwarder(DrinkCategoryFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer<Object> create(DrinkCategoryFragment fragment) {
    return new CategoryItemForwarder(fragment);
  }

  @Override
  public void accept(Object arg) throws Exception {
    fragment.reloadCarts(arg);
  }
}
