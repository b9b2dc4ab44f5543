/*
 * Toolbar menu listener that hands each clicked item to the activity's onMenuItemSelected and
 * returns its boolean, which Android reads as whether the click was handled.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.b2c1919.app.ui.pwd.PasswordFindActivity;

public final class PasswordFindMenuListenerFactory implements Toolbar.OnMenuItemClickListener {
  private final PasswordFindActivity activity;

  private PasswordFindMenuListenerFactory(PasswordFindActivity activity) {
    this.activity = activity;
  }

  public static Toolbar.OnMenuItemClickListener create(PasswordFindActivity activity) {
    return new PasswordFindMenuListenerFactory(activity);
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    return activity.onMenuItemSelected(item);
  }
}
