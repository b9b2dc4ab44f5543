/*
 * Links a swipe-to-refresh gesture to the fragment's static startLoadProducts, passing the
 * fragment captured at creation. SwipeRefreshLayout calls onRefresh each time the user pulls down
 * to refresh.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.b2c1919.app.ui.favorites.FavoritesProductFragment;

public final class FavoritesProductRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
  private final FavoritesProductFragment fragment;

  private FavoritesProductRefreshListener(FavoritesProductFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(FavoritesProductFragment fragment) {
    return new FavoritesProductRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    FavoritesProductFragment.startLoadProducts(fragment);
  }
}
