/*
 * Runnable that calls the static LaunchActivity.enterAppFrom, passing the activity instance it was
 * created with.
 */
package unnamed;

import com.b2c1919.app.ui.launch.LaunchActivity;

public final class LaunchInitRunnable implements Runnable {
  private final LaunchActivity activity;

  private LaunchInitRunnable(final LaunchActivity activity) {
    this.activity = activity;
  }

  public static java.lang.Runnable create(LaunchActivity activity) {
    return new LaunchInitRunnable(activity);
  }

  @Override
  public void run() {
    LaunchActivity.enterAppFrom(activity);
  }
}
