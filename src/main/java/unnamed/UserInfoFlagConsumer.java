/*
 * RxJava Consumer that casts each emitted value to Boolean and passes it to the user info
 * fragment's onContactPermissionResult. A non-Boolean value fails with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarUserInfoFragment;

import io.reactivex.functions.Consumer;

public final class UserInfoFlagConsumer implements Consumer {
  private final WhiteBarUserInfoFragment fragment;

  private UserInfoFlagConsumer(WhiteBarUserInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(WhiteBarUserInfoFragment fragment) {
    return new UserInfoFlagConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    fragment.onContactPermissionResult((Boolean) value);
  }
}
