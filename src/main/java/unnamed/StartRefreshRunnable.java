/*
 * Runnable that calls the child fragment's startRefresh each time it runs, holding only the
 * fragment reference given to create.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.NewCategoryChildFragment;

public final class StartRefreshRunnable implements Runnable {
	private final NewCategoryChildFragment fragment;
	
	private StartRefreshRunnable(NewCategoryChildFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Runnable create(NewCategoryChildFragment fragment) {
		return new StartRefreshRunnable(fragment);
	}
	
	@Override
	public void run() {
		fragment.startRefresh();
	}
}
