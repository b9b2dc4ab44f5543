package unnamed;

import com.b2c1919.app.ui.launch.LaunchActivity;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

/**
 * Casts each item to Permission and hands it to the activity's permission-result handler. Other
 * types fail the cast.
 */
public final class LaunchUpdateConsumer implements Consumer {
  private final LaunchActivity activity;

  private LaunchUpdateConsumer(final LaunchActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Consumer create(LaunchActivity activity) {
    return new LaunchUpdateConsumer(activity);
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
    activity.onPermissionResult((Permission) arg);
  }
}
