/*
 * Receives a loaded category list from an RxJava stream and hands it to
 * DrinkFilterCategoriesFragment.onCategoriesLoaded. The value is cast to a raw List, so a value of
 * the wrong type throws ClassCastException from accept.
 */
package unnamed;

import com.b2c1919.app.ui.drink.filter.DrinkFilterCategoriesFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CategoriesResultConsumer implements Consumer {
  private final DrinkFilterCategoriesFragment target;

  private CategoriesResultConsumer(DrinkFilterCategoriesFragment target) {
    this.target = target;
  }

  @Override
  public void accept(Object value) throws Exception {
    target.onCategoriesLoaded((List) value);
  }

  public static Consumer create(DrinkFilterCategoriesFragment target) {
    return new CategoriesResultConsumer(target);
  }
}
