/*
 * Feeds each emitted Integer into the cashier activity's updatePeriodPanel, using the activity
 * bound once at creation.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;

import io.reactivex.functions.Consumer;

public final class CashierResultConsumer implements Consumer {
  private final OrderCashierActivity activity;

  private CashierResultConsumer(OrderCashierActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a new consumer for the given activity.
   */
  public static Consumer create(OrderCashierActivity activity) {
    return new CashierResultConsumer(activity);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // Elements that are not an Integer fail the cast.
    activity.updatePeriodPanel(((Integer) arg));
  }
}
