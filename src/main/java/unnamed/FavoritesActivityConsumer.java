/*
 * Adapts FavoritesActivity.onDeleteConfirmed to an RxJava Consumer: each emitted value is passed
 * unchanged to the one activity captured by create.
 */
package unnamed;

import com.b2c1919.app.ui.favorites.FavoritesActivity;

import io.reactivex.functions.Consumer;

public final class FavoritesActivityConsumer implements Consumer {
	private final FavoritesActivity activity;


	private FavoritesActivityConsumer(FavoritesActivity activity) {
		this.activity = activity;
	}


	public static Consumer create(FavoritesActivity activity) {
		return new FavoritesActivityConsumer(activity);
	}


	@Override
	public void accept(Object arg) throws Exception {
		activity.onDeleteConfirmed(arg);
	}


}
