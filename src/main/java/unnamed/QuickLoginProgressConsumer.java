/*
 * Forwards each emitted value unchanged to QuickLoginActivity.onCodeSent; create returns a new
 * instance on each call, and each instance keeps a strong reference to the activity.
 */
package unnamed;

import com.b2c1919.app.ui.login.QuickLoginActivity;

import io.reactivex.functions.Consumer;

public final class QuickLoginProgressConsumer implements Consumer {
  private final QuickLoginActivity activity;

  private QuickLoginProgressConsumer(QuickLoginActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(QuickLoginActivity activity) {
    return new QuickLoginProgressConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onCodeSent(value);
  }
}
