/*
 * Consumer of a raw, untyped List. The factory captures one fragment, and each emitted list goes
 * unchanged to that fragment's onCategoriesLoaded, with no check of its element types.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CategoryListForwarder implements Consumer<List> {
  private final DrinkCategoryFragment fragment;

  private CategoryListForwarder(DrinkCategoryFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer<List> create(DrinkCategoryFragment fragment) {
    return new CategoryListForwarder(fragment);
  }

  @Override
  public void accept(List arg) throws Exception {
    fragment.onCategoriesLoaded(arg);
  }
}
