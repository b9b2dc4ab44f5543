/*
 * RxJava Action holding one fragment; each run calls that fragment's onActionDone, so it fits
 * wherever a stream needs a no-argument completion callback.
 */
package unnamed;

import com.b2c1919.app.ui.cart.NewCartFragment;

import io.reactivex.functions.Action;

public final class CartFragmentAction implements Action {
  private final NewCartFragment fragment;

  private CartFragmentAction(NewCartFragment fragment) {
    this.fragment = fragment;
  }

  public static Action create(NewCartFragment fragment) {
    return new CartFragmentAction(fragment);
  }

  @Override
  public void run() throws Exception {
    fragment.onActionDone();
  }
}
