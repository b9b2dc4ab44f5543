/*
 * RxJava Action that calls the user info fragment's onSubmitSuccess each time it is run. Its run
 * is declared to throw Exception.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarUserInfoFragment;

import io.reactivex.functions.Action;

public final class UserInfoCompleteAction implements Action {
  private final WhiteBarUserInfoFragment fragment;

  private UserInfoCompleteAction(WhiteBarUserInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Action create(WhiteBarUserInfoFragment fragment) {
    return new UserInfoCompleteAction(fragment);
  }

  @Override public void run() throws Exception {
    fragment.onSubmitSuccess();
  }
}
