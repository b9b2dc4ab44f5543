/*
 * Runnable that calls the child fragment's scrollToSelectedBrand each time it runs, holding only
 * the fragment reference given to create.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.NewCategoryChildFragment;

public final class ScrollToBrandRunnable implements Runnable {
	private final NewCategoryChildFragment fragment;
	
	private ScrollToBrandRunnable(NewCategoryChildFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Runnable create(NewCategoryChildFragment fragment) {
		return new ScrollToBrandRunnable(fragment);
	}
	
	@Override
	public void run() {
		fragment.scrollToSelectedBrand();
	}
}
