/*
 * Wraps the order detail fragment as a click listener so that a click opens the logistics detail
 * page.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

public final class DrinkDetailLogisticsClickListener implements View.OnClickListener {
  private final OrderDrinkDetailFragment fragment;

  private DrinkDetailLogisticsClickListener(OrderDrinkDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(OrderDrinkDetailFragment fragment) {
    return new DrinkDetailLogisticsClickListener(fragment);
  }

  @Override public void onClick(View view) {
    // The clicked view is passed along unchanged for the fragment to use.
    fragment.openLogisticsDetail(view);
  }
}
