/*
 * Rx Action that calls the child fragment's showEmptyState when run. Its type fits the error
 * action that ProductListPresenter.loadSearchList takes.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.NewCategoryChildFragment;

import io.reactivex.functions.Action;

public final class EmptyStateAction implements Action {
	private final NewCategoryChildFragment fragment;
	
	private EmptyStateAction(NewCategoryChildFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Action create(NewCategoryChildFragment fragment) {
		return new EmptyStateAction(fragment);
	}
	
	@Override
	public void run() throws Exception {
		fragment.showEmptyState();
	}
}
