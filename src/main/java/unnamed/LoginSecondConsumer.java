/*
 * Forwards each emitted value to LoginNewActivity.onQuickLoginClick; create builds a new instance
 * on each call, and each instance keeps a strong reference to its activity.
 */
package unnamed;

import com.b2c1919.app.ui.login.LoginNewActivity;

import io.reactivex.functions.Consumer;

public final class LoginSecondConsumer implements Consumer {
  private final LoginNewActivity activity;

  private LoginSecondConsumer(LoginNewActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(LoginNewActivity activity) {
    return new LoginSecondConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onQuickLoginClick(value);
  }
}
