/*
 * Runnable that calls initDeviceId on the launch activity instance it was created with, each time
 * it runs.
 */
package unnamed;

import com.b2c1919.app.ui.launch.LaunchActivity;

public final class LaunchStartRunnable implements Runnable {
  private final LaunchActivity activity;

  private LaunchStartRunnable(final LaunchActivity activity) {
    this.activity = activity;
  }

  public static java.lang.Runnable create(LaunchActivity activity) {
    return new LaunchStartRunnable(activity);
  }

  @Override
  public void run() {
    activity.initDeviceId();
  }
}
