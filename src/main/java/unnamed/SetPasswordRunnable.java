/*
 * Runnable that holds the set password fragment and calls its goBack each time run is invoked.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarSetPasswordFragment;

public final class SetPasswordRunnable implements Runnable {
  private final WhiteBarSetPasswordFragment fragment;

  private SetPasswordRunnable(WhiteBarSetPasswordFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(WhiteBarSetPasswordFragment fragment) {
    return new SetPasswordRunnable(fragment);
  }

  @Override public void run() {
    fragment.goBack();
  }
}
