/*
 * Action1 callback that casts its argument to String and passes it to LoginNewActivity.setAccount;
 * an argument of another type fails the cast with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.login.LoginNewActivity;
import com.b2c1919.app.util.Action1;

public final class LoginStringCallback implements Action1 {
  private final LoginNewActivity activity;

  private LoginStringCallback(LoginNewActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(LoginNewActivity activity) {
    return new LoginStringCallback(activity);
  }

  @Override
  public void call(Object value) {
    activity.setAccount((String) value   );
  }
}
