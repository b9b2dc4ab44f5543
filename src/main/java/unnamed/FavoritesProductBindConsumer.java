/*
 * Binds one favorites row to an RxJava Consumer: create captures the adapter, the row's
 * ProductInfo and its view holder, and each emitted value goes with them to toggleItemSelected.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.favorites.FavoritesProductAdapter;
import com.b2c1919.app.ui.holder.FavoritesProductViewHolder;

import io.reactivex.functions.Consumer;

public final class FavoritesProductBindConsumer implements Consumer {
	private final FavoritesProductAdapter adapter;
	private final ProductInfo info;
	private final FavoritesProductViewHolder holder;


	private FavoritesProductBindConsumer(FavoritesProductAdapter adapter, ProductInfo info, FavoritesProductViewHolder holder) {
		this.adapter = adapter;
		this.info = info;
		this.holder = holder;
	}


	/**
	 * Build a fresh instance per bound row, since info and holder are fixed here.
	 */
	public static Consumer create(FavoritesProductAdapter adapter, ProductInfo info, FavoritesProductViewHolder holder) {
		return new FavoritesProductBindConsumer(adapter, info, holder);
	}


	@Override
	public void accept(Object arg) throws Exception {
		adapter.toggleItemSelected(info, holder, arg);
	}


}
