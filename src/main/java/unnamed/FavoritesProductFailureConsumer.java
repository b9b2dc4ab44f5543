/*
 * Forwards a Throwable to the fragment's onMoreProductsLoadError. Because of the cast in accept,
 * only Throwable values may reach it, which matches the error parameter of the presenter's loading
 * methods.
 */
package unnamed;

import com.b2c1919.app.ui.favorites.FavoritesProductFragment;

import io.reactivex.functions.Consumer;

public final class FavoritesProductFailureConsumer implements Consumer  {
  private final FavoritesProductFragment fragment;

  private FavoritesProductFailureConsumer(FavoritesProductFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(FavoritesProductFragment fragment) {
    return new FavoritesProductFailureConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onMoreProductsLoadError((Throwable) value);
  }
}
