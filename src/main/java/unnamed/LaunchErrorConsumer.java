/*
 * Error consumer that casts each item to Throwable and hands it to onPermissionError of the launch
 * activity given to create; a value of another type fails the cast.
 */
package unnamed;

import com.b2c1919.app.ui.launch.LaunchActivity;

import io.reactivex.functions.Consumer;

public final class LaunchErrorConsumer implements Consumer {
  private final LaunchActivity activity;

  private LaunchErrorConsumer(final LaunchActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Consumer create(LaunchActivity activity) {
    return new LaunchErrorConsumer(activity);
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
    activity.onPermissionError((java.lang.Throwable)arg);
  }
}
