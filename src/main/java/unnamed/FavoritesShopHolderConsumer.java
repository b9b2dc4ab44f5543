/*
 * Carries one vendor and the view holder that shows it, and on each value calls the adapter's
 * onVendorChecked with both plus the value. Because both fields are final, a holder bound to a
 * different vendor needs a new instance to report the right one.
 */
package unnamed;

import com.b2c1919.app.model.entity.Vendor;
import com.b2c1919.app.ui.favorites.FavoritesShopAdapter;
import com.b2c1919.app.ui.holder.FavoritesShopViewHolder;

import io.reactivex.functions.Consumer;

public final class FavoritesShopHolderConsumer implements Consumer  {
  private final FavoritesShopAdapter adapter;

  private final Vendor vendor;

  private final FavoritesShopViewHolder holder;

  private FavoritesShopHolderConsumer(FavoritesShopAdapter adapter, Vendor vendor,
      FavoritesShopViewHolder holder) {
    this.adapter = adapter;
    this.vendor = vendor;
    this.holder = holder;
  }

  public static Consumer create(FavoritesShopAdapter adapter, Vendor vendor,
      FavoritesShopViewHolder holder) {
    return new FavoritesShopHolderConsumer(adapter, vendor, holder);
  }

  @Override
  public void accept(Object value) throws Exception {
    adapter.onVendorChecked(vendor, holder, value);
  }
}
