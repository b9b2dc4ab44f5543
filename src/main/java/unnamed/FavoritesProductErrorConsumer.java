/*
 * Forwards a failure to the fragment's onProductsLoadError. accept casts the value to Throwable,
 * so it fits the Consumer<Throwable> error parameter that refresh and loadNextPage take; any other
 * value throws ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.favorites.FavoritesProductFragment;

import io.reactivex.functions.Consumer;

public final class FavoritesProductErrorConsumer implements Consumer  {
  private final FavoritesProductFragment fragment;

  private FavoritesProductErrorConsumer(FavoritesProductFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(FavoritesProductFragment fragment) {
    return new FavoritesProductErrorConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onProductsLoadError((Throwable) value);
  }
}
