package unnamed;

import com.b2c1919.app.ui.favorites.FavoritesProductFragment;

import io.reactivex.functions.BiConsumer;

import java.util.List;

/**
 * Passes a loaded page to onProductsLoaded. p0 must be a List and p1 a Boolean, or the casts throw
 * ClassCastException.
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
  public void accept(Object p0, Object p1) throws Exception {
    fragment.onProductsLoaded((List) p0, (Boolean) p1);
  }
}
