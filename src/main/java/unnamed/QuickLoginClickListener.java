/*
 * View click listener that passes the clicked view to QuickLoginActivity.onHelpClick; create
 * returns a new instance holding a strong reference to the activity.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.login.QuickLoginActivity;

public final class QuickLoginClickListener implements View.OnClickListener {
  private final QuickLoginActivity activity;

  private QuickLoginClickListener(QuickLoginActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(QuickLoginActivity activity) {
    return new QuickLoginClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onHelpClick(view);
  }
}
