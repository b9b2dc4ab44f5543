/*
 * Forwards each value it receives to the shop adapter's toggleSelectAll, unchanged, so the adapter
 * decides what it means; the adapter is captured at creation.
 */
package unnamed;

import com.b2c1919.app.ui.favorites.FavoritesShopAdapter;

import io.reactivex.functions.Consumer;

public final class FavoritesShopAdapterConsumer implements Consumer  {
  private final FavoritesShopAdapter adapter;

  private FavoritesShopAdapterConsumer(FavoritesShopAdapter adapter) {
    this.adapter = adapter;
  }

  public static Consumer create(FavoritesShopAdapter adapter) {
    return new FavoritesShopAdapterConsumer(adapter);
  }

  @Override
  public void accept(Object value) throws Exception {
    adapter.toggleSelectAll(value);
  }
}
