/*
 * Passes a load error to the fragment's onShopsLoadError, unlike HandleErrorConsumer, which routes
 * errors to onMoreShopsLoadError.
 */
package unnamed;

import com.b2c1919.app.ui.favorites.FavoritesShopFragment;

import io.reactivex.functions.Consumer;

public final class ShowErrorConsumer implements Consumer {
    private final FavoritesShopFragment fragment;

    private ShowErrorConsumer(FavoritesShopFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(FavoritesShopFragment fragment) {
        return new ShowErrorConsumer(fragment);
    }

    @Override
    public void accept(Object o) throws Exception {
        fragment.onShopsLoadError((Throwable) o);
    }
}
