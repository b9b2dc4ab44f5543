/*
 * Toolbar menu listener that hands each clicked item to LoginNewActivity.onRegisterMenuClick and
 * returns that result, which the toolbar reads as whether the click was handled.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.b2c1919.app.ui.login.LoginNewActivity;

public final class LoginMenuItemListener implements Toolbar.OnMenuItemClickListener {
  private final LoginNewActivity activity;

  private LoginMenuItemListener(LoginNewActivity activity) {
    this.activity = activity;
  }

  public static Toolbar.OnMenuItemClickListener create(LoginNewActivity activity) {
    return new LoginMenuItemListener(activity);
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    return activity.onRegisterMenuClick(item);
  }
}
