/*
 * Stateless RxJava Function with one shared instance, returned by get. It maps each Long to
 * whatever the static DrinkCategoryFragment.toRemainingCount returns for it.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryFragment;

import io.reactivex.functions.Function;

public final class CategoryIdMapper implements Function<Long, Object> {
  private static final CategoryIdMapper INSTANCE = new CategoryIdMapper();

  private CategoryIdMapper() {
  }

  public static Function<Long, Object> get() {
    return INSTANCE;
  }

  @Override
  public Object apply(Long arg) throws Exception {
    return DrinkCategoryFragment.toRemainingCount(arg);
  }
}
