/*
 * Android view click listener built by create around one fragment. Each click passes the clicked
 * View unchanged to the fragment's goBack method, so one instance can serve several views.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryFragment;

public final class CategoryViewClickListener implements View.OnClickListener {
  private final DrinkCategoryFragment fragment;

  private CategoryViewClickListener(DrinkCategoryFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DrinkCategoryFragment fragment) {
    return new CategoryViewClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.goBack(view);
  }
}
