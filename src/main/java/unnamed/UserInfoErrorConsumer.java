/*
 * RxJava Consumer that casts each emitted value to Throwable and passes it to the user info
 * fragment's onSubmitError. Any other type fails with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarUserInfoFragment;

import io.reactivex.functions.Consumer;

public final class UserInfoErrorConsumer implements Consumer {
  private final WhiteBarUserInfoFragment fragment;

  private UserInfoErrorConsumer(WhiteBarUserInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(WhiteBarUserInfoFragment fragment) {
    return new UserInfoErrorConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    fragment.onSubmitError((Throwable) value);
  }
}
