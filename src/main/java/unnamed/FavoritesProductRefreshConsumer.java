/*
 * Forwards a page list and a Boolean flag to the fragment's onMoreProductsLoaded. accept casts its
 * arguments to List and Boolean, which matches the callback shape that loadNextPage takes.
 */
package unnamed;

import com.b2c1919.app.ui.favorites.FavoritesProductFragment;

import io.reactivex.functions.BiConsumer;

import java.util.List;

public final class FavoritesProductRefreshConsumer implements BiConsumer  {
  private final FavoritesProductFragment fragment;

  private FavoritesProductRefreshConsumer(FavoritesProductFragment fragment) {
    this.fragment = fragment;
  }

  public static BiConsumer create(FavoritesProductFragment fragment) {
    return new FavoritesProductRefreshConsumer(fragment);
  }

  @Override
  public void accept(Object p0, Object p1) throws Exception {
    fragment.onMoreProductsLoaded((List) p0, (Boolean) p1);
  }
}
