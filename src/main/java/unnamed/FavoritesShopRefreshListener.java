/*
 * Calls the fragment's static startLoadShops whenever SwipeRefreshLayout reports a
 * pull-to-refresh, passing the fragment captured at creation.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.b2c1919.app.ui.favorites.FavoritesShopFragment;

public final class FavoritesShopRefreshListener implements SwipeRefreshLayout.OnRefreshListener  {
  private final FavoritesShopFragment fragment;

  private FavoritesShopRefreshListener(FavoritesShopFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(FavoritesShopFragment fragment) {
    return new FavoritesShopRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    FavoritesShopFragment.startLoadShops(fragment);
  }
}
