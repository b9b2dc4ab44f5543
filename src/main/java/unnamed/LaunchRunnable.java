/*
 * Runnable that calls enterAppIfNotClicked on the launch activity it was created with, each time
 * it runs.
 */
package unnamed;

import com.b2c1919.app.ui.launch.LaunchActivity;

public final class LaunchRunnable implements Runnable {
  private final LaunchActivity activity;

  private LaunchRunnable(final LaunchActivity activity) {
    this.activity = activity;
  }

  public static java.lang.Runnable create(LaunchActivity activity) {
    return new LaunchRunnable(activity);
  }

  @Override
  public void run() {
    activity.enterAppIfNotClicked();
  }
}
