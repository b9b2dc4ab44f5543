/*
 * Action that calls the password-find activity's onCodeSent each time it runs, for example when an
 * Observable completes.
 */
package unnamed;

import com.b2c1919.app.ui.pwd.PasswordFindActivity;

import io.reactivex.functions.Action;

public final class SubmitActionFactory implements Action {
  private final PasswordFindActivity activity;

  private SubmitActionFactory(PasswordFindActivity activity) {
    this.activity = activity;
  }

  public static Action create(PasswordFindActivity activity) {
    return new SubmitActionFactory(activity);
  }

  @Override
  public void run() throws Exception {
    activity.onCodeSent();
  }
}
