/*
 * Passes a Boolean result to the fragment's onRefreshDone. The cast in accept requires a Boolean,
 * the type that clearAll and the delete methods deliver to their Consumer<Boolean>; any other
 * value throws ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.favorites.FavoritesProductFragment;

import io.reactivex.functions.Consumer;

public final class FavoritesProductLoadingConsumer implements Consumer  {
  private final FavoritesProductFragment fragment;

  private FavoritesProductLoadingConsumer(FavoritesProductFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(FavoritesProductFragment fragment) {
    return new FavoritesProductLoadingConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onRefreshDone((Boolean) value);
  }
}
