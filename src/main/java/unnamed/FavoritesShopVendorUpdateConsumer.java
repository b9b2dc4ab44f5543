/*
 * Binds one vendor so that each value it receives calls the adapter's onVendorRemove with that
 * vendor and the value, unchanged. Because the vendor field is final, create builds a separate
 * instance for each vendor.
 */
package unnamed;

import com.b2c1919.app.model.entity.Vendor;
import com.b2c1919.app.ui.favorites.FavoritesShopAdapter;

import io.reactivex.functions.Consumer;

public final class FavoritesShopVendorUpdateConsumer implements Consumer  {
  private final FavoritesShopAdapter adapter;

  private final Vendor vendor;

  private FavoritesShopVendorUpdateConsumer(FavoritesShopAdapter adapter, Vendor vendor) {
    this.adapter = adapter;
    this.vendor = vendor;
  }

  public static Consumer create(FavoritesShopAdapter adapter, Vendor vendor) {
    return new FavoritesShopVendorUpdateConsumer(adapter, vendor);
  }

  @Override
  public void accept(Object value) throws Exception {
    adapter.onVendorRemove(vendor, value);
  }
}
