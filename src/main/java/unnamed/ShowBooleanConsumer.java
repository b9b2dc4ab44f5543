/*
 * Delivers the refresh result flag to the fragment's onRefreshDone; the emission is cast to
 * Boolean, so any other type fails with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.favorites.FavoritesShopFragment;

import io.reactivex.functions.Consumer;

public final class ShowBooleanConsumer implements Consumer {
    private final FavoritesShopFragment fragment;

    private ShowBooleanConsumer(FavoritesShopFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(FavoritesShopFragment fragment) {
        return new ShowBooleanConsumer(fragment);
    }

    @Override
    public void accept(Object o) throws Exception {
        fragment.onRefreshDone((Boolean) o);
    }
}
