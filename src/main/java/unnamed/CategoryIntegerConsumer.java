/*
 * Adapts DrinkCategoryFragment.updateBadge to an RxJava Consumer of Integer. The factory captures
 * one fragment, and each emitted Integer goes unchanged to that fragment's updateBadge.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryFragment;

import io.reactivex.functions.Consumer;

public final class CategoryIntegerConsumer implements Consumer<Integer> {
  private final DrinkCategoryFragment fragment;

  private CategoryIntegerConsumer(DrinkCategoryFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer<Integer> create(DrinkCategoryFragment fragment) {
    return new CategoryIntegerConsumer(fragment);
  }

  @Override
  public void accept(Integer arg) throws Exception {
    fragment.updateBadge(arg);
  }
}
