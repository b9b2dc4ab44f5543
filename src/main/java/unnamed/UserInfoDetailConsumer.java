/*
 * RxJava Consumer that passes each emitted value, uncast, to the user info fragment's
 * onOccupationClick. The fragment is fixed when the static create factory builds it.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarUserInfoFragment;

import io.reactivex.functions.Consumer;

public final class UserInfoDetailConsumer implements Consumer {
  private final WhiteBarUserInfoFragment fragment;

  private UserInfoDetailConsumer(WhiteBarUserInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(WhiteBarUserInfoFragment fragment) {
    return new UserInfoDetailConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    fragment.onOccupationClick(value);
  }
}
