/*
 * Routes a click on a view to the search overlay adapter's onReloadClick, passing the clicked view
 * along. The adapter is fixed when create builds the listener.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.drink.cart.DrinkSearchOverlayFragment;

public final class DrinkSearchCloseClickListener implements View.OnClickListener {
  private final DrinkSearchOverlayFragment.SearchOverlayAdapter handler;

  private DrinkSearchCloseClickListener(
      DrinkSearchOverlayFragment.SearchOverlayAdapter handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(
      DrinkSearchOverlayFragment.SearchOverlayAdapter handler) {
    return new DrinkSearchCloseClickListener(handler);
  }

  @Override public void onClick(View view) {
    this.handler.onReloadClick(view);
  }
}
