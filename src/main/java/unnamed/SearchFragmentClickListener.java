/*
 * Android view click listener built by create around one DrinkCategorySearchFragment. Each click
 * passes the clicked View unchanged to that fragment's onBackClick method.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.drink.cart.DrinkCategorySearchFragment;

public final class SearchFragmentClickListener implements View.OnClickListener {
  private final DrinkCategorySearchFragment fragment;

  private SearchFragmentClickListener(DrinkCategorySearchFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DrinkCategorySearchFragment fragment) {
    return new SearchFragmentClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
