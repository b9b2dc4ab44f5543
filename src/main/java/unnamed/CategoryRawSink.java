/*
 * Adapts DrinkCategoryFragment.hideLoading to an RxJava Consumer. The factory captures one
 * fragment, and each accepted item, of any type, goes unchanged to that fragment's hideLoading.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryFragment;

import io.reactivex.functions.Consumer;

public final class CategoryRawSink implements Consumer<Object> {
  private final DrinkCategoryFragment fragment;

  private CategoryRawSink(DrinkCategoryFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer<Object> create(DrinkCategoryFragment fragment) {
    return new CategoryRawSink(fragment);
  }

  @Override
  public void accept(Object arg) throws Exception {
    fragment.hideLoading(arg);
  }
}
