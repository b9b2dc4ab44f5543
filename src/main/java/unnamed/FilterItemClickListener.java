/*
 * Item-click adapter for DrinkFilterFragment. Each tap on an AdapterView row is forwarded
 * unchanged, with parent, row view, position and row id, to onFilterItemClick on the fragment
 * captured when create was called.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.b2c1919.app.ui.drink.filter.DrinkFilterFragment;

public final class FilterItemClickListener implements AdapterView.OnItemClickListener {
  private final DrinkFilterFragment target;

  private FilterItemClickListener(DrinkFilterFragment target) {
    this.target = target;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    target.onFilterItemClick(parent, view, position, id);
  }

  public static AdapterView.OnItemClickListener create(DrinkFilterFragment target) {
    return new FilterItemClickListener(target);
  }
}
