/*
 * Swipe-to-refresh callback that calls the child fragment's onListLoaded each time a refresh is
 * triggered. It holds no state besides the fragment.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.b2c1919.app.ui.home.category.NewCategoryChildFragment;

public final class ChildRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	private final NewCategoryChildFragment fragment;
	
	private ChildRefreshListener(NewCategoryChildFragment fragment) {
		this.fragment = fragment;
	}
	
	public static SwipeRefreshLayout.OnRefreshListener create(NewCategoryChildFragment fragment) {
		return new ChildRefreshListener(fragment);
	}
	
	@Override
	public void onRefresh() {
		fragment.onListLoaded();
	}
}
