/*
 * RxJava Function that casts each input to String and returns the user info fragment's
 * resolveAddress result as the mapped value emitted downstream.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarUserInfoFragment;

import io.reactivex.functions.Function;

public final class UserInfoHeaderFunction implements Function {
  private final WhiteBarUserInfoFragment fragment;

  private UserInfoHeaderFunction(WhiteBarUserInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Function create(WhiteBarUserInfoFragment fragment) {
    return new UserInfoHeaderFunction(fragment);
  }

  @Override public Object apply(Object arg0) throws Exception {
    return fragment.resolveAddress((String) arg0);
  }
}
