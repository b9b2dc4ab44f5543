/*
 * Holder factory for the banner: each createHolder call builds a new ImageHolderView as an inner
 * instance of the launch activity given to create, so every holder is tied to that activity.
 */
package unnamed;

import com.b2c1919.app.ui.launch.LaunchActivity;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public final class LaunchBannerHolderCreator implements CBViewHolderCreator {
  private final LaunchActivity activity;

  private LaunchBannerHolderCreator(final LaunchActivity activity) {
    this.activity = activity;
  }

  public static CBViewHolderCreator create(LaunchActivity activity) {
    return new LaunchBannerHolderCreator(activity);
  }

  @Override
  public java.lang.Object createHolder() {
    return activity.new ImageHolderView();
  }
}
