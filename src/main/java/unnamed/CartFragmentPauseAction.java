/*
 * Action0 callback bound to one NewCartFragment whose call invokes handlePauseAction on it; it
 * takes no arguments and keeps no other state.
 */
package unnamed;

import com.b2c1919.app.ui.cart.NewCartFragment;
import com.b2c1919.app.util.Action0;

public final class CartFragmentPauseAction implements Action0 {
  private final NewCartFragment fragment;

  private CartFragmentPauseAction(NewCartFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(NewCartFragment fragment) {
    return new CartFragmentPauseAction(fragment);
  }

  @Override
  public void call() {
    fragment.handlePauseAction();
  }
}
