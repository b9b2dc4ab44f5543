/*
 * Runnable that calls the child fragment's disableScroll. It may run more than once, and each run
 * makes one call.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.NewCategoryChildFragment;

public final class DisableScrollRunnable implements Runnable {
	private final NewCategoryChildFragment fragment;
	
	private DisableScrollRunnable(NewCategoryChildFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Runnable create(NewCategoryChildFragment fragment) {
		return new DisableScrollRunnable(fragment);
	}
	
	@Override
	public void run() {
		fragment.disableScroll();
	}
}
