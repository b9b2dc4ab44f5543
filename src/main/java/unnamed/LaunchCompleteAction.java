/*
 * Action that calls onPermissionsReady of the launch activity given to create; it receives no
 * value, so it only signals that the stream has finished.
 */
package unnamed;

import com.b2c1919.app.ui.launch.LaunchActivity;

import io.reactivex.functions.Action;

public final class LaunchCompleteAction implements Action {
  private final LaunchActivity activity;

  private LaunchCompleteAction(final LaunchActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Action create(LaunchActivity activity) {
    return new LaunchCompleteAction(activity);
  }

  @Override
  public void run() throws Exception {
    activity.onPermissionsReady();
  }
}
