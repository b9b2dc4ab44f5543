/*
 * RxJava Consumer that casts each emitted value to String and passes it to the user info
 * fragment's setMonthlyIncomeError. A non-String value fails with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarUserInfoFragment;

import io.reactivex.functions.Consumer;

public final class UserInfoNameStringConsumer implements Consumer {
  private final WhiteBarUserInfoFragment fragment;

  private UserInfoNameStringConsumer(WhiteBarUserInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(WhiteBarUserInfoFragment fragment) {
    return new UserInfoNameStringConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    fragment.setMonthlyIncomeError((String) value);
  }
}
