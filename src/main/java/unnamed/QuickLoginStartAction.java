/*
 * Wraps a QuickLoginActivity as an RxJava Action whose run calls onLoginSuccess, so it can serve
 * as a completion callback such as the onSuccess of a login.
 */
package unnamed;

import com.b2c1919.app.ui.login.QuickLoginActivity;

import io.reactivex.functions.Action;

public final class QuickLoginStartAction implements Action {
  private final QuickLoginActivity activity;

  private QuickLoginStartAction(QuickLoginActivity activity) {
    this.activity = activity;
  }

  public static Action create(QuickLoginActivity activity) {
    return new QuickLoginStartAction(activity);
  }

  @Override
  public void run() throws Exception {
    activity.onLoginSuccess();
  }
}
