/*
 * AdapterView item-click listener built by create around one DrinkCategoryDepotListFragment. Each
 * click hands all four Android arguments, namely parent, clicked view, position and row id,
 * unchanged and in the same order to the fragment's onDepotItemClick.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryDepotListFragment;

public final class DepotListItemClickListener implements AdapterView.OnItemClickListener {
  private final DrinkCategoryDepotListFragment fragment;

  private DepotListItemClickListener(DrinkCategoryDepotListFragment fragment) {
    this.fragment = fragment;
  }

  public static AdapterView.OnItemClickListener create(DrinkCategoryDepotListFragment fragment) {
    return new DepotListItemClickListener(fragment);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    fragment.onDepotItemClick(parent, view, position, id);
  }
}
