/*
 * Forwards each emitted value, uncast, to the activity's onSubmitClicked, so the activity's
 * parameter type decides what it accepts.
 */
package unnamed;

import com.b2c1919.app.ui.refund.ApplyRefundActivity;

import io.reactivex.functions.Consumer;

public final class RefundStateClickFactory implements Consumer {
  private final ApplyRefundActivity activity;

  private RefundStateClickFactory(ApplyRefundActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ApplyRefundActivity activity) {
    return new RefundStateClickFactory(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onSubmitClicked(value);
  }
}
