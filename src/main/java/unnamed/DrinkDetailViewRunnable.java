/*
 * Runnable that captures a fragment and a view and calls removeOverlay with that view when run,
 * which lets the removal be handed off as a task.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.product.DetailDrinkFragment;

public final class DrinkDetailViewRunnable implements Runnable {
  private final DetailDrinkFragment fragment;

  private final View view;

  private DrinkDetailViewRunnable(DetailDrinkFragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }

  public static Runnable create(DetailDrinkFragment fragment, View view) {
    return new DrinkDetailViewRunnable(fragment, view);
  }

  @Override
  public void run() {
    fragment.removeOverlay(view);
  }
}
