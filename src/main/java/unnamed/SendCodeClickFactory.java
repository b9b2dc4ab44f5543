/*
 * Forwards each emitted value, uncast, to the password-find activity's onSubmitClicked; the
 * activity's parameter type decides what it accepts.
 */
package unnamed;

import com.b2c1919.app.ui.pwd.PasswordFindActivity;

import io.reactivex.functions.Consumer;

public final class SendCodeClickFactory implements Consumer {
  private final PasswordFindActivity activity;

  private SendCodeClickFactory(PasswordFindActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(PasswordFindActivity activity) {
    return new SendCodeClickFactory(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onSubmitClicked(value);
  }
}
