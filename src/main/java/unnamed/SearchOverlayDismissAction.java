/*
 * RxJava Action that calls clearKeywords on the SearchOverlayAdapter captured by create each time
 * it runs. Its run declares no checked exception.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkSearchOverlayFragment;

import io.reactivex.functions.Action;

public final class SearchOverlayDismissAction implements Action {
  private final DrinkSearchOverlayFragment.SearchOverlayAdapter target;

  private SearchOverlayDismissAction(DrinkSearchOverlayFragment.SearchOverlayAdapter target) {
    this.target = target;
  }

  @Override
  public void run() {
    target.clearKeywords();
  }

  public static Action create(DrinkSearchOverlayFragment.SearchOverlayAdapter target) {
    return new SearchOverlayDismissAction(target);
  }
}
