/*
 * RxJava Action that calls the set password fragment's onSetSuccess each time it is run. Its run
 * is declared to throw Exception.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarSetPasswordFragment;

import io.reactivex.functions.Action;

public final class SetPasswordFinishAction implements Action {
  private final WhiteBarSetPasswordFragment fragment;

  private SetPasswordFinishAction(WhiteBarSetPasswordFragment fragment) {
    this.fragment = fragment;
  }

  public static Action create(WhiteBarSetPasswordFragment fragment) {
    return new SetPasswordFinishAction(fragment);
  }

  @Override public void run() throws Exception {
    fragment.onSetSuccess();
  }
}
