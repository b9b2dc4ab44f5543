/*
 * Click listener that forwards each click, together with the clicked view, to onGuideFinished of
 * the banner image holder passed to create.
 */
package unnamed;

import com.b2c1919.app.ui.launch.LaunchActivity;

public final class BannerClickListener implements android.view.View.OnClickListener {
  private final LaunchActivity.ImageHolderView holder;

  private BannerClickListener(final LaunchActivity.ImageHolderView holder) {
    this.holder = holder;
  }

  public static android.view.View.OnClickListener create(LaunchActivity.ImageHolderView holder) {
    return new BannerClickListener(holder);
  }

  @Override
  public void onClick(android.view.View view) {
    holder.onGuideFinished(view);
  }
}
