/*
 * Success step of refreshFavorites: passes the built rows to the callback with a flag that is true
 * when the page held fewer than PAGE_SIZE vendor rows.
 */
package unnamed;

import com.b2c1919.app.model.FavoritesShopEntity;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.List;

final class LoadResultConsumer implements Consumer {
    private final BiConsumer callback;

    private LoadResultConsumer(BiConsumer callback) {
        this.callback = callback;
    }

    public static Consumer create(BiConsumer callback) {
        return new LoadResultConsumer(callback);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Header and footer rows are not counted. Example: header, 4 vendor rows and footer count
        // 4, so the flag is true; an empty list counts 0, also true.
        int loadedCounts = 0;
        for (FavoritesShopEntity shopEntity : (List<FavoritesShopEntity>) o) {
            loadedCounts = 2 == shopEntity.itemType ?
                    loadedCounts + 1 : loadedCounts;
        }
        // less than a full page of vendors: nothing more to load
        callback.accept(o, loadedCounts < FavoritesShopPresenter.PAGE_SIZE);
    }
}
