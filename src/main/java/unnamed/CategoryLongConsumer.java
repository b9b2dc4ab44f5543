/*
 * Consumer with no fields and one shared instance, returned by get. It passes each emitted Long to
 * the static DrinkCategoryFragment.onTimerTick, so it holds no fragment reference.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryFragment;

import io.reactivex.functions.Consumer;

public final class CategoryLongConsumer implements Consumer<Long> {
  private static final CategoryLongConsumer INSTANCE = new CategoryLongConsumer();

  private CategoryLongConsumer() {
  }

  public static Consumer<Long> get() {
    return INSTANCE;
  }

  @Override
  public void accept(Long arg) throws Exception {
    DrinkCategoryFragment.onTimerTick(arg);
  }
}
