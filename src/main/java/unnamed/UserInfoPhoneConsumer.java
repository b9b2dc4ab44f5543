/*
 * RxJava Consumer that casts each emitted value to String and passes it to the user info
 * fragment's setContactPhoneError. A non-String value fails with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarUserInfoFragment;

import io.reactivex.functions.Consumer;

public final class UserInfoPhoneConsumer implements Consumer {
  private final WhiteBarUserInfoFragment fragment;

  private UserInfoPhoneConsumer(WhiteBarUserInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(WhiteBarUserInfoFragment fragment) {
    return new UserInfoPhoneConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    fragment.setContactPhoneError((String) value);
  }
}
