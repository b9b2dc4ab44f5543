/*
 * Plain Runnable that calls LoginNewActivity.showNoticeDialog when run, so that call can be handed
 * to anything that accepts a Runnable.
 */
package unnamed;

import com.b2c1919.app.ui.login.LoginNewActivity;

public final class LoginRunnable implements Runnable {
  private final LoginNewActivity activity;

  private LoginRunnable(LoginNewActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(LoginNewActivity activity) {
    return new LoginRunnable(activity);
  }

  @Override
  public void run() {
    activity.showNoticeDialog();
  }
}
