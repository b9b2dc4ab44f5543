/*
 * Rx consumer that delivers the delete result to the fragment's onDeleteDone; a non-Boolean
 * emission fails the cast with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.favorites.FavoritesShopFragment;

import io.reactivex.functions.Consumer;

public final class HandleBooleanConsumer implements Consumer {
    private final FavoritesShopFragment fragment;

    private HandleBooleanConsumer(FavoritesShopFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * New instance per call, bound to one fragment.
     */
    public static Consumer create(FavoritesShopFragment fragment) {
        return new HandleBooleanConsumer(fragment);
    }

    @Override
    public void accept(Object o) throws Exception {
        fragment.onDeleteDone((Boolean) o);
    }
}
