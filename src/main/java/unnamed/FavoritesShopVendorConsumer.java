/*
 * Binds one vendor so that each value it receives triggers the adapter's openShopDetail for that
 * vendor. The value is passed along unchanged, and the vendor stays fixed for the life of the
 * instance.
 */
package unnamed;

import com.b2c1919.app.model.entity.Vendor;
import com.b2c1919.app.ui.favorites.FavoritesShopAdapter;

import io.reactivex.functions.Consumer;

public final class FavoritesShopVendorConsumer implements Consumer  {
  private final FavoritesShopAdapter adapter;

  private final Vendor vendor;

  private FavoritesShopVendorConsumer(FavoritesShopAdapter adapter, Vendor vendor) {
    this.adapter = adapter;
    this.vendor = vendor;
  }

  public static Consumer create(FavoritesShopAdapter adapter, Vendor vendor) {
    return new FavoritesShopVendorConsumer(adapter, vendor);
  }

  @Override
  public void accept(Object value) throws Exception {
    adapter.openShopDetail(vendor, value);
  }
}
