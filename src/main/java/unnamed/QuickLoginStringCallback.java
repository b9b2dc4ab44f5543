/*
 * Action1 callback that casts its argument to String and passes it to QuickLoginActivity.setPhone;
 * an argument of another type fails the cast with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.login.QuickLoginActivity;
import com.b2c1919.app.util.Action1;

public final class QuickLoginStringCallback implements Action1 {
  private final QuickLoginActivity activity;

  private QuickLoginStringCallback(QuickLoginActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(QuickLoginActivity activity) {
    return new QuickLoginStringCallback(activity);
  }

  @Override
  public void call(Object value) {
    activity.setPhone((String) value    );
  }
}
