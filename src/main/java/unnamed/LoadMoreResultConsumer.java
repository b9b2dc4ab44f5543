/*
 * Success step of loadMoreFavorites: counts the vendor rows in the parsed page and reports the
 * rows together with whether the page was short.
 */
package unnamed;

import com.b2c1919.app.model.FavoritesShopEntity;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.List;

final class LoadMoreResultConsumer implements Consumer {
    private final BiConsumer callback;

    private LoadMoreResultConsumer(BiConsumer callback) {
        this.callback = callback;
    }

    public static Consumer create(BiConsumer callback) {
        return new LoadMoreResultConsumer(callback);
    }

    @Override
    public void accept(Object o) throws Exception {
        int loadedCounts = 0;
        for (FavoritesShopEntity shopEntity : (List<FavoritesShopEntity>) o) {
            if (2 == shopEntity.itemType && shopEntity.vendor != null) {
                loadedCounts++;
            }
        }
        // Only type-2 rows with a vendor are counted. Example: 3 vendor rows plus a footer count
        // 3, so the flag is true; 10 vendor rows give false.
        callback.accept(o, loadedCounts < FavoritesShopPresenter.PAGE_SIZE);
    }
}
