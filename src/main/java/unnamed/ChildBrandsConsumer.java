/*
 * Rx consumer over a raw List that forwards each list to the static
 * NewCategoryChildFragment.notifySearchResults, along with the fragment it was created for.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.NewCategoryChildFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ChildBrandsConsumer implements Consumer<List> {
	private final NewCategoryChildFragment fragment;
	
	private ChildBrandsConsumer(NewCategoryChildFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer<List> create(NewCategoryChildFragment fragment) {
		return new ChildBrandsConsumer(fragment);
	}
	
	@Override
	public void accept(List list) {
		NewCategoryChildFragment.notifySearchResults(fragment, list);
	}
}
