/*
 * Click listener holding one launch activity and one ad bean; each click passes that bean and the
 * clicked view to onAdClicked of the activity, so the bean is always the one given to create.
 */
package unnamed;

import com.b2c1919.app.dao.AvgBean;
import com.b2c1919.app.ui.launch.LaunchActivity;

public final class LaunchAdClickListener implements android.view.View.OnClickListener {
  private final LaunchActivity activity;

  private final AvgBean bean;

  private LaunchAdClickListener(final LaunchActivity activity, final AvgBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  public static android.view.View.OnClickListener create(LaunchActivity activity, AvgBean bean) {
    return new LaunchAdClickListener(activity, bean);
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onAdClicked(bean, view);
  }
}
