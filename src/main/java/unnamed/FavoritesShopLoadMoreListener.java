/*
 * Routes the adapter's load-more request to the static startLoadMoreShops, passing the fragment
 * captured at creation. It is the shop counterpart of the product load-more listener.
 */
package unnamed;

import com.b2c1919.app.ui.favorites.FavoritesShopFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FavoritesShopLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener  {
  private final FavoritesShopFragment fragment;

  private FavoritesShopLoadMoreListener(FavoritesShopFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.RequestLoadMoreListener create(FavoritesShopFragment fragment) {
    return new FavoritesShopLoadMoreListener(fragment);
  }

  @Override
  public void onLoadMoreRequested() {
    FavoritesShopFragment.startLoadMoreShops(fragment);
  }
}
