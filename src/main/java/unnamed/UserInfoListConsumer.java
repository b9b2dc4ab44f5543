/*
 * RxJava Consumer that casts each emitted value to a raw List and passes it to the user info
 * fragment's showAddressPicker. The element type is not checked.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarUserInfoFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class UserInfoListConsumer implements Consumer {
  private final WhiteBarUserInfoFragment fragment;

  private UserInfoListConsumer(WhiteBarUserInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(WhiteBarUserInfoFragment fragment) {
    return new UserInfoListConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    fragment.showAddressPicker((List) value);
  }
}
