/*
 * Wraps the order detail activity as a click listener so that a click, typically on the navigation
 * view, calls onNavigationClick.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.drink.order.detail.OrderDetailActivity;

public final class OrderDetailClickListener implements View.OnClickListener {
  private final OrderDetailActivity activity;

  private OrderDetailClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(OrderDetailActivity activity) {
    return new OrderDetailClickListener(activity);
  }

  @Override public void onClick(View view) {
    // The clicked view is passed along unchanged to the activity.
    activity.onNavigationClick(view);
  }
}
