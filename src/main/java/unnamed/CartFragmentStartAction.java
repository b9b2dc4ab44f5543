/*
 * Action0 callback bound to one NewCartFragment whose call invokes handleStartAction on it; it
 * takes no arguments and keeps no other state.
 */
package unnamed;

import com.b2c1919.app.ui.cart.NewCartFragment;
import com.b2c1919.app.util.Action0;

public final class CartFragmentStartAction implements Action0 {
  private final NewCartFragment fragment;

  private CartFragmentStartAction(NewCartFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(NewCartFragment fragment) {
    return new CartFragmentStartAction(fragment);
  }

  @Override
  public void call() {
    fragment.handleStartAction();
  }
}
