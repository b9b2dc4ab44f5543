/*
 * Adapts DrinkCategorySearchFragment.onSearchClick to an RxJava Consumer. The factory captures one
 * fragment, and each accepted item, whatever its type, goes unchanged to that fragment's
 * onSearchClick method.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategorySearchFragment;

import io.reactivex.functions.Consumer;

public final class SearchValueConsumer implements Consumer<Object> {
  private final DrinkCategorySearchFragment fragment;

  private SearchValueConsumer(DrinkCategorySearchFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer<Object> create(DrinkCategorySearchFragment fragment) {
    return new SearchValueConsumer(fragment);
  }

  @Override
  public void accept(Object arg) throws Exception {
    fragment.onSearchClick(arg);
  }
}
