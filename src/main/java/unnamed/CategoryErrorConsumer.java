/*
 * Error consumer with no fields and one shared instance, returned by get. It passes each Throwable
 * to the static DrinkCategoryFragment.ignoreError, so it holds no fragment reference.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryFragment;

import io.reactivex.functions.Consumer;

public final class CategoryErrorConsumer implements Consumer<Throwable> {
  private static final CategoryErrorConsumer INSTANCE = new CategoryErrorConsumer();

  private CategoryErrorConsumer() {
  }

  public static Consumer<Throwable> get() {
    return INSTANCE;
  }

  @Override
  public void accept(Throwable arg) throws Exception {
    DrinkCategoryFragment.ignoreError(arg);
  }
}
