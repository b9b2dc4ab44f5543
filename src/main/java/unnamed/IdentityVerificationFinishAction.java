/*
 * RxJava Action that calls the identity verification fragment's showVerifying each time it is run.
 * It takes no value, and its run is declared to throw Exception.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarIdentityVerificationFragment;

import io.reactivex.functions.Action;

public final class IdentityVerificationFinishAction implements Action {
  private final WhiteBarIdentityVerificationFragment fragment;

  private IdentityVerificationFinishAction(WhiteBarIdentityVerificationFragment fragment) {
    this.fragment = fragment;
  }

  public static Action create(WhiteBarIdentityVerificationFragment fragment) {
    return new IdentityVerificationFinishAction(fragment);
  }

  @Override public void run() throws Exception {
    fragment.showVerifying();
  }
}
