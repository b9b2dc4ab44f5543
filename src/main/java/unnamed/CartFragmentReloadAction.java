/*
 * Action0 callback bound to one NewCartFragment whose call invokes handleReloadAction on it; it
 * takes no arguments and keeps no other state.
 */
package unnamed;

import com.b2c1919.app.ui.cart.NewCartFragment;
import com.b2c1919.app.util.Action0;

public final class CartFragmentReloadAction implements Action0 {
  private final NewCartFragment fragment;

  private CartFragmentReloadAction(NewCartFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(NewCartFragment fragment) {
    return new CartFragmentReloadAction(fragment);
  }

  @Override
  public void call() {
    fragment.handleReloadAction();
  }
}
