/*
 * Vertical-scroll callback of the gesture recycler view that calls the child fragment's
 * resetBrandAdapter on every reported scroll. It does no debouncing and keeps no state of its own.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.NewCategoryChildFragment;
import com.b2c1919.app.widget.recyclerview.GestureSuperRecyclerView;

public final class ChildScrollListener implements GestureSuperRecyclerView.OnVerticalScrollListener {
	private final NewCategoryChildFragment fragment;
	
	private ChildScrollListener(NewCategoryChildFragment fragment) {
		this.fragment = fragment;
	}
	
	public static GestureSuperRecyclerView.OnVerticalScrollListener create(NewCategoryChildFragment fragment) {
		return new ChildScrollListener(fragment);
	}
	
	@Override
	public void onScroll() {
		fragment.resetBrandAdapter();
	}
}
