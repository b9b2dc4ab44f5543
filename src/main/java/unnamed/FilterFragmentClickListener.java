/*
 * Sends every click, with the clicked view, to DrinkFilterFragment.onSearchClick. The listener
 * stores only the fragment reference given to create and adds no logic of its own.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.drink.filter.DrinkFilterFragment;

public final class FilterFragmentClickListener implements View.OnClickListener {
  private final DrinkFilterFragment target;

  private FilterFragmentClickListener(DrinkFilterFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onSearchClick(view);
  }

  public static View.OnClickListener create(DrinkFilterFragment target) {
    return new FilterFragmentClickListener(target);
  }
}
