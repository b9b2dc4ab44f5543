/*
 * Adapts DrinkCategoryFragment.showGiftDialog to an RxJava Consumer. The factory captures one
 * fragment, and each accepted item, of any type, goes unchanged to that fragment's showGiftDialog.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryFragment;

import io.reactivex.functions.Consumer;

public final class CategoryAnyForwarder implements Consumer<Object> {
  private final DrinkCategoryFragment fragment;

  private CategoryAnyForwarder(DrinkCategoryFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer<Object> create(DrinkCategoryFragment fragment) {
    return new CategoryAnyForwarder(fragment);
  }

  @Override
  public void accept(Object arg) throws Exception {
    fragment.showGiftDialog(arg);
  }
}
