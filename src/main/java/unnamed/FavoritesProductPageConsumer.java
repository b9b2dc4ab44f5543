package unnamed;

import com.b2c1919.app.ui.favorites.FavoritesProductFragment;

import io.reactivex.functions.BiConsumer;

import java.util.List;

/**
 * Passes a loaded page to onProductsLoaded. products must be a List and noMore a Boolean, or the
 * casts throw ClassCastException.
 */
public final class FavoritesProductPageConsumer implements BiConsumer  {
  private final FavoritesProductFragment fragment;

  private FavoritesProductPageConsumer(FavoritesProductFragment fragment) {
    this.fragment = fragment;
  }

  public static BiConsumer create(FavoritesProductFragment fragment) {
    return new FavoritesProductPageConsumer(fragment);
  }

  @Override
  public void accept(Object products, Object noMore) throws Exception {
    fragment.onProductsLoaded((List) products, (Boolean) noMore);
  }
}
