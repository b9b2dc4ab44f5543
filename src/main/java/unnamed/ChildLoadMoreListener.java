/*
 * Load-more callback from the recycler widget that forwards its three position counts to the child
 * fragment's requestPage, in the same order.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.NewCategoryChildFragment;
import com.biz.widget.recyclerview.OnMoreListener;

public final class ChildLoadMoreListener implements OnMoreListener {
	private final NewCategoryChildFragment fragment;
	
	private ChildLoadMoreListener(NewCategoryChildFragment fragment) {
		this.fragment = fragment;
	}
	
	public static OnMoreListener create(NewCategoryChildFragment fragment) {
		return new ChildLoadMoreListener(fragment);
	}
	
	@Override
	public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
		fragment.requestPage(overallItemsCount, itemsBeforeMore, maxLastVisiblePosition);
	}
}
