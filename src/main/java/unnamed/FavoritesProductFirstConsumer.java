/*
 * Ties one ProductInfo to FavoritesProductAdapter.onFavouriteDelete as an RxJava Consumer: each
 * emission calls the adapter with the product fixed at create and the emitted value unchanged, so
 * every product needs its own instance.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.favorites.FavoritesProductAdapter;

import io.reactivex.functions.Consumer;

public final class FavoritesProductFirstConsumer implements Consumer {
	private final FavoritesProductAdapter adapter;
	private final ProductInfo info;


	private FavoritesProductFirstConsumer(FavoritesProductAdapter adapter, ProductInfo info) {
		this.adapter = adapter;
		this.info = info;
	}


	public static Consumer create(FavoritesProductAdapter adapter, ProductInfo info) {
		return new FavoritesProductFirstConsumer(adapter, info);
	}


	@Override
	public void accept(Object arg) throws Exception {
		adapter.onFavouriteDelete(info, arg);
	}


}
