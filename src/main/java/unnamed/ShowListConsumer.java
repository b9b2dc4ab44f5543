/*
 * BiConsumer of the onListGot shape that the presenter's load methods take: it passes the row list
 * and the short-page flag to the fragment's onMoreShopsLoaded.
 */
package unnamed;

import com.b2c1919.app.ui.favorites.FavoritesShopFragment;

import io.reactivex.functions.BiConsumer;

import java.util.List;

public final class ShowListConsumer implements BiConsumer {
    private final FavoritesShopFragment fragment;

    private ShowListConsumer(FavoritesShopFragment fragment) {
        this.fragment = fragment;
    }

    public static BiConsumer create(FavoritesShopFragment fragment) {
        return new ShowListConsumer(fragment);
    }

    @Override
    public void accept(Object o, Object o2) throws Exception {
        fragment.onMoreShopsLoaded((List) o, (Boolean) o2);
    }
}
