/*
 * Forwards every AdapterView item click to DrinkFilterCategoriesFragment.onCategorySelected, with
 * parent, row view, position and id unchanged. The fragment captured by create is the only state
 * this listener holds.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.b2c1919.app.ui.drink.filter.DrinkFilterCategoriesFragment;

public final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
  private final DrinkFilterCategoriesFragment target;

  private CategoryItemClickListener(DrinkFilterCategoriesFragment target) {
    this.target = target;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    target.onCategorySelected(parent, view, position, id);
  }

  public static AdapterView.OnItemClickListener create(DrinkFilterCategoriesFragment target) {
    return new CategoryItemClickListener(target);
  }
}
