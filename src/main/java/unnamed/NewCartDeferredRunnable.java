/*
 * Wraps the cart fragment as a Runnable whose run calls the fragment's deferred hook, for code
 * that takes a plain Runnable.
 */
package unnamed;

import com.b2c1919.app.ui.cart.NewCartFragment;

public final class NewCartDeferredRunnable implements Runnable {
  private final NewCartFragment fragment;

  private NewCartDeferredRunnable(NewCartFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(NewCartFragment fragment) {
    return new NewCartDeferredRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.onDeferredRun();
  }
}
