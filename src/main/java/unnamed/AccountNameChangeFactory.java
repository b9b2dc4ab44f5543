/*
 * Forwards each emitted value to the activity's onAccountNameChanged; a value that is not a String
 * fails the cast with ClassCastException before the activity is reached.
 */
package unnamed;

import com.b2c1919.app.ui.refund.ApplyRefundActivity;

import io.reactivex.functions.Consumer;

public final class AccountNameChangeFactory implements Consumer {
  private final ApplyRefundActivity activity;

  private AccountNameChangeFactory(ApplyRefundActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ApplyRefundActivity activity) {
    return new AccountNameChangeFactory(activity);
  }

  @Override
  public void accept(Object text) throws Exception {
    activity.onAccountNameChanged((String) text);
  }
}
