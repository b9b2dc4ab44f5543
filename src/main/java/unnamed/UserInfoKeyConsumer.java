/*
 * RxJava Consumer that passes each emitted value, uncast, to the user info fragment's
 * onAddressClick. The fragment is fixed when the static create factory builds it.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarUserInfoFragment;

import io.reactivex.functions.Consumer;

public final class UserInfoKeyConsumer implements Consumer {
  private final WhiteBarUserInfoFragment fragment;

  private UserInfoKeyConsumer(WhiteBarUserInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(WhiteBarUserInfoFragment fragment) {
    return new UserInfoKeyConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    fragment.onAddressClick(value);
  }
}
