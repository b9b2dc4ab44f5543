/*
 * RxJava Action bound to one NewCartFragment; each run calls that fragment's handleClearAction,
 * and any exception thrown there passes out of run.
 */
package unnamed;

import com.b2c1919.app.ui.cart.NewCartFragment;

import io.reactivex.functions.Action;

public final class CartFragmentClearAction implements Action {
  private final NewCartFragment fragment;

  private CartFragmentClearAction(NewCartFragment fragment) {
    this.fragment = fragment;
  }

  public static Action create(NewCartFragment fragment) {
    return new CartFragmentClearAction(fragment);
  }

  @Override
  public void run() throws Exception {
    fragment.handleClearAction();
  }
}
