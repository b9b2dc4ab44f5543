/*
 * Android view click listener built by create around one DrinkCategoryDepotListFragment. Each
 * click passes the clicked View unchanged to that fragment's onCancelClick method.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryDepotListFragment;

public final class DepotListClickListener implements View.OnClickListener {
  private final DrinkCategoryDepotListFragment fragment;

  private DepotListClickListener(DrinkCategoryDepotListFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DrinkCategoryDepotListFragment fragment) {
    return new DepotListClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onCancelClick(view);
  }
}
