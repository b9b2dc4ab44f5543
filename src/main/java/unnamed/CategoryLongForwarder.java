/*
 * Adapts DrinkCategoryFragment.updatePrice to an RxJava Consumer of Long. The factory captures one
 * fragment, and each emitted Long goes unchanged to that fragment's updatePrice.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryFragment;

import io.reactivex.functions.Consumer;

public final class CategoryLongForwarder implements Consumer<Long> {
  private final DrinkCategoryFragment fragment;

  private CategoryLongForwarder(DrinkCategoryFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer<Long> create(DrinkCategoryFragment fragment) {
    return new CategoryLongForwarder(fragment);
  }

  @Override
  public void accept(Long arg) throws Exception {
    fragment.updatePrice(arg);
  }
}
