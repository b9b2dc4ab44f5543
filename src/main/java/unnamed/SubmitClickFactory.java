/*
 * Forwards each emitted value, uncast, to the password-find activity's onSendCodeClicked; the
 * activity's parameter type decides what it accepts.
 */
package unnamed;

import com.b2c1919.app.ui.pwd.PasswordFindActivity;

import io.reactivex.functions.Consumer;

public final class SubmitClickFactory implements Consumer {
  private final PasswordFindActivity activity;

  private SubmitClickFactory(PasswordFindActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(PasswordFindActivity activity) {
    return new SubmitClickFactory(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onSendCodeClicked(value);
  }
}
