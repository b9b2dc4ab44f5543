/*
 * Passes an error to the fragment's onMoreShopsLoadError; the cast to Throwable matches what Rx
 * hands to error consumers.
 */
package unnamed;

import com.b2c1919.app.ui.favorites.FavoritesShopFragment;

import io.reactivex.functions.Consumer;

public final class HandleErrorConsumer implements Consumer {
    private final FavoritesShopFragment fragment;

    private HandleErrorConsumer(FavoritesShopFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(FavoritesShopFragment fragment) {
        return new HandleErrorConsumer(fragment);
    }

    @Override
    public void accept(Object o) throws Exception {
        fragment.onMoreShopsLoadError((Throwable) o);
    }
}
