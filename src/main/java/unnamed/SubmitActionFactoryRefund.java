/*
 * Forwards each emitted value to the refund activity's onSubmitSuccess; a value that is not a
 * Boolean fails the cast with ClassCastException before the activity is reached.
 */
package unnamed;

import com.b2c1919.app.ui.refund.ApplyRefundActivity;

import io.reactivex.functions.Consumer;

public final class SubmitActionFactoryRefund implements Consumer {
  private final ApplyRefundActivity activity;

  private SubmitActionFactoryRefund(ApplyRefundActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ApplyRefundActivity activity) {
    return new SubmitActionFactoryRefund(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onSubmitSuccess((Boolean) value);
  }
}
