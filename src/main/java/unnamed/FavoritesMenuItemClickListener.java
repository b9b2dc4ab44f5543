/*
 * Routes toolbar menu clicks to FavoritesActivity.toggleEditMode and returns its boolean
 * unchanged; under the Android toolbar listener contract, true marks the click as handled. Each
 * instance holds one activity.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.b2c1919.app.ui.favorites.FavoritesActivity;

public final class FavoritesMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
	private final FavoritesActivity activity;


	private FavoritesMenuItemClickListener(FavoritesActivity activity) {
		this.activity = activity;
	}


	public static Toolbar.OnMenuItemClickListener create(FavoritesActivity activity) {
		return new FavoritesMenuItemClickListener(activity);
	}


	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		return activity.toggleEditMode(menuItem);
	}


}
