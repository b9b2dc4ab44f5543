/*
 * Wraps a LoginNewActivity as an RxJava Action whose run calls onLoginSuccess, so it can be passed
 * wherever a completion callback is expected.
 */
package unnamed;

import com.b2c1919.app.ui.login.LoginNewActivity;

import io.reactivex.functions.Action;

public final class LoginAction implements Action {
  private final LoginNewActivity activity;

  private LoginAction(LoginNewActivity activity) {
    this.activity = activity;
  }

  public static Action create(LoginNewActivity activity) {
    return new LoginAction(activity);
  }

  @Override
  public void run() throws Exception {
    activity.onLoginSuccess();
  }
}
