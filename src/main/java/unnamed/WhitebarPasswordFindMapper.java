/*
 * Rx mapping function that casts each value to Boolean and returns whatever the find-password
 * activity's shouldEnableGetCode computes from it. A non-Boolean throws ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.whitebar.pwd.WhitebarPasswordFindActivity;

import io.reactivex.functions.Function;

public final class WhitebarPasswordFindMapper implements Function {
  private final WhitebarPasswordFindActivity activity;

  private WhitebarPasswordFindMapper(WhitebarPasswordFindActivity activity) {
    this.activity = activity;
  }

  public static Function create(WhitebarPasswordFindActivity activity) {
    return new WhitebarPasswordFindMapper(activity);
  }

  @Override
  public Object apply(Object result) throws Exception {
    return activity.shouldEnableGetCode((Boolean) result);
  }
}
