package unnamed;

import com.b2c1919.app.ui.favorites.FavoritesShopFragment;

import io.reactivex.functions.BiConsumer;

import java.util.List;

/**
 * Passes a loaded shop page to onShopsLoaded. shops must be a List and noMore a Boolean, or the
 * casts throw.
 */
public final class FavoritesShopPageConsumer implements BiConsumer  {
  private final FavoritesShopFragment fragment;

  private FavoritesShopPageConsumer(FavoritesShopFragment fragment) {
    this.fragment = fragment;
  }

  public static BiConsumer create(FavoritesShopFragment fragment) {
    return new FavoritesShopPageConsumer(fragment);
  }

  @Override
  public void accept(Object shops, Object noMore) throws Exception {
    fragment.onShopsLoaded((List) shops, (Boolean) noMore);
  }
}
