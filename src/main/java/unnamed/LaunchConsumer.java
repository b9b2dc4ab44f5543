/*
 * Consumer that passes each item on unchanged, without any cast, to onSkipClicked of the launch
 * activity it was created with.
 */
package unnamed;

import com.b2c1919.app.ui.launch.LaunchActivity;

import io.reactivex.functions.Consumer;

public final class LaunchConsumer implements Consumer {
  private final LaunchActivity activity;

  private LaunchConsumer(final LaunchActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Consumer create(LaunchActivity activity) {
    return new LaunchConsumer(activity);
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
    activity.onSkipClicked(arg);
  }
}
