/*
 * Bridges the list adapter's load-more request to the fragment's static startLoadMoreProducts,
 * passing the fragment captured at creation. It keeps no other state, so every onLoadMoreRequested
 * call behaves the same way.
 */
package unnamed;

import com.b2c1919.app.ui.favorites.FavoritesProductFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FavoritesProductLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener  {
  private final FavoritesProductFragment fragment;

  private FavoritesProductLoadMoreListener(FavoritesProductFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.RequestLoadMoreListener create(FavoritesProductFragment fragment) {
    return new FavoritesProductLoadMoreListener(fragment);
  }

  @Override
  public void onLoadMoreRequested() {
    FavoritesProductFragment.startLoadMoreProducts(fragment);
  }
}
