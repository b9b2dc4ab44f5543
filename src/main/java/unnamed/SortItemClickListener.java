/*
 * Forwards each AdapterView item click to DrinkSortFragment.onSortItemClick, with parent, row
 * view, position and id unchanged. The fragment passed to create is held in a final field and is
 * the listener's only state.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.b2c1919.app.ui.drink.filter.DrinkSortFragment;

public final class SortItemClickListener implements AdapterView.OnItemClickListener {
  private final DrinkSortFragment target;

  private SortItemClickListener(DrinkSortFragment target) {
    this.target = target;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    target.onSortItemClick(parent, view, position, id);
  }

  public static AdapterView.OnItemClickListener create(DrinkSortFragment target) {
    return new SortItemClickListener(target);
  }
}
