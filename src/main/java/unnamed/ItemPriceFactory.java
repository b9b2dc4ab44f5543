/*
 * Forwards each emitted value to the activity's onTotalComputed; a value that is not a Boolean
 * fails the cast with ClassCastException before the activity is reached.
 */
package unnamed;

import com.b2c1919.app.ui.refund.ApplyRefundActivity;

import io.reactivex.functions.Consumer;

public final class ItemPriceFactory implements Consumer {
  private final ApplyRefundActivity activity;

  private ItemPriceFactory(ApplyRefundActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ApplyRefundActivity activity) {
    return new ItemPriceFactory(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onTotalComputed((Boolean) value);
  }
}
