/*
 * Adapts FavoritesProductAdapter.toggleSelectAll to an RxJava Consumer, forwarding every emitted
 * value as-is to the single adapter captured by create, with no cast or filtering.
 */
package unnamed;

import com.b2c1919.app.ui.favorites.FavoritesProductAdapter;

import io.reactivex.functions.Consumer;

public final class FavoritesAdapterConsumer implements Consumer {
	private final FavoritesProductAdapter adapter;


	private FavoritesAdapterConsumer(FavoritesProductAdapter adapter) {
		this.adapter = adapter;
	}


	public static Consumer create(FavoritesProductAdapter adapter) {
		return new FavoritesAdapterConsumer(adapter);
	}


	@Override
	public void accept(Object arg) throws Exception {
		adapter.toggleSelectAll(arg);
	}


}
