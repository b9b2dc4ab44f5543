/*
 * An RxJava Action that takes no value: each time run is invoked, it calls showDragHandle on the
 * single fragment captured when create was called.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryFragment;

import io.reactivex.functions.Action;

public final class CategoryCompletionAction implements Action {
  private final DrinkCategoryFragment fragment;

  private CategoryCompletionAction(DrinkCategoryFragment fragment) {
    this.fragment = fragment;
  }

  public static Action create(DrinkCategoryFragment fragment) {
    return new CategoryCompletionAction(fragment);
  }

  @Override
  public void run() throws Exception {
    fragment.showDragHandle();
  }
}
