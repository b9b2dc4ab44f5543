/*
 * Consumer that casts each item to AvgBean and hands it to showAd of the launch activity given to
 * create; an item of another type fails the cast before showAd runs.
 */
package unnamed;

import com.b2c1919.app.dao.AvgBean;
import com.b2c1919.app.ui.launch.LaunchActivity;

import io.reactivex.functions.Consumer;

public final class LaunchAvgConsumer implements Consumer {
  private final LaunchActivity activity;

  private LaunchAvgConsumer(final LaunchActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Consumer create(LaunchActivity activity) {
    return new LaunchAvgConsumer(activity);
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
    activity.showAd((AvgBean)arg);
  }
}
