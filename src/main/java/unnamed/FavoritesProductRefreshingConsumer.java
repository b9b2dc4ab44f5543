/*
 * Sends a Boolean outcome to the fragment's onDeleteDone. accept casts the value, so it suits the
 * Consumer<Boolean> that clearAll, deleteSelected and deleteProducts take.
 */
package unnamed;

import com.b2c1919.app.ui.favorites.FavoritesProductFragment;

import io.reactivex.functions.Consumer;

public final class FavoritesProductRefreshingConsumer implements Consumer  {
  private final FavoritesProductFragment fragment;

  private FavoritesProductRefreshingConsumer(FavoritesProductFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(FavoritesProductFragment fragment) {
    return new FavoritesProductRefreshingConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onDeleteDone((Boolean) value);
  }
}
