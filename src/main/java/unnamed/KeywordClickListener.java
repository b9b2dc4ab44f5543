/*
 * Click listener bound to one search keyword. create captures the SearchOverlayAdapter and the
 * query string, and each click calls onKeywordClick with that same query and the clicked view, so
 * one listener is needed per keyword.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.drink.cart.DrinkSearchOverlayFragment;

public final class KeywordClickListener implements View.OnClickListener {
  private final DrinkSearchOverlayFragment.SearchOverlayAdapter target;

  private final String query;

  private KeywordClickListener(DrinkSearchOverlayFragment.SearchOverlayAdapter target, String query) {
    this.target = target;
    this.query = query;
  }

  @Override
  public void onClick(View view) {
    target.onKeywordClick(query, view);
  }

  public static View.OnClickListener create(DrinkSearchOverlayFragment.SearchOverlayAdapter target,
      String query) {
    return new KeywordClickListener(target, query);
  }
}
