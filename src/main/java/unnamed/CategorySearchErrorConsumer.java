/*
 * Error consumer with no fields and one shared instance, returned by get. It passes each Throwable
 * to the static DrinkCategorySearchAdapter.onError, so it holds no adapter reference.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategorySearchAdapter;

import io.reactivex.functions.Consumer;

public final class CategorySearchErrorConsumer implements Consumer<Throwable> {
  private static final CategorySearchErrorConsumer INSTANCE = new CategorySearchErrorConsumer();

  private CategorySearchErrorConsumer() {
  }

  public static Consumer<Throwable> get() {
    return INSTANCE;
  }

  @Override
  public void accept(Throwable arg) throws Exception {
    DrinkCategorySearchAdapter.onError(arg);
  }
}
