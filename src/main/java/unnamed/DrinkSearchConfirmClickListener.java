/*
 * Routes a click on a view to the search overlay adapter's onTagClick, passing the clicked view
 * along. The adapter is fixed when the static create method builds the listener.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.drink.cart.DrinkSearchOverlayFragment;

public final class DrinkSearchConfirmClickListener implements View.OnClickListener {
  private final DrinkSearchOverlayFragment.SearchOverlayAdapter handler;

  private DrinkSearchConfirmClickListener(
      DrinkSearchOverlayFragment.SearchOverlayAdapter handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(
      DrinkSearchOverlayFragment.SearchOverlayAdapter handler) {
    return new DrinkSearchConfirmClickListener(handler);
  }

  @Override public void onClick(View view) {
    this.handler.onTagClick(view);
  }
}
