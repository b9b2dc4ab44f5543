/*
 * Adapts DrinkCategoryFragment.openSearch to an RxJava Consumer. The factory captures one
 * fragment, and each accepted item, whatever its type, goes unchanged to that fragment's
 * openSearch method.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryFragment;

import io.reactivex.functions.Consumer;

public final class CategoryDataForwarder implements Consumer<Object> {
  private final DrinkCategoryFragment fragment;

  private CategoryDataForwarder(DrinkCategoryFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer<Object> create(DrinkCategoryFragment fragment) {
    return new CategoryDataForwarder(fragment);
  }

  @Override
  public void accept(Object arg) throws Exception {
    fragment.openSearch(arg);
  }
}
