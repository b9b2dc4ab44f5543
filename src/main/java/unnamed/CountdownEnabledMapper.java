/*
 * Maps each emitted value, cast to Boolean, through the activity's filterCountdownText and returns
 * that result downstream; a non-Boolean value fails the cast before the activity is called.
 */
package unnamed;

import com.b2c1919.app.ui.pwd.PasswordFindActivity;

import io.reactivex.functions.Function;

public final class CountdownEnabledMapper implements Function {
  private final PasswordFindActivity activity;

  private CountdownEnabledMapper(PasswordFindActivity activity) {
    this.activity = activity;
  }

  public static Function create(PasswordFindActivity activity) {
    return new CountdownEnabledMapper(activity);
  }

  @Override
  public Object apply(Object enabled) throws Exception {
    return activity.filterCountdownText((Boolean) enabled);
  }
}
