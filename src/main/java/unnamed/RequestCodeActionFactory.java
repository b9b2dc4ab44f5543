/*
 * Action that calls the activity's onResetDone each time it runs, for example when an Observable
 * completes.
 */
package unnamed;

import com.b2c1919.app.ui.pwd.PasswordFindActivity;

import io.reactivex.functions.Action;

public final class RequestCodeActionFactory implements Action {
  private final PasswordFindActivity activity;

  private RequestCodeActionFactory(PasswordFindActivity activity) {
    this.activity = activity;
  }

  public static Action create(PasswordFindActivity activity) {
    return new RequestCodeActionFactory(activity);
  }

  @Override
  public void run() throws Exception {
    activity.onResetDone();
  }
}
