/*
 * Rx consumer that forwards each received category list to the static
 * NewCategoryChildFragment.updateFilterList, passing the bound fragment as the first argument.
 */
package unnamed;

import com.b2c1919.app.model.entity.CategoriesInfo;
import com.b2c1919.app.ui.home.category.NewCategoryChildFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ChildCategoriesConsumer implements Consumer<List<CategoriesInfo>> {
	private final NewCategoryChildFragment fragment;
	
	private ChildCategoriesConsumer(NewCategoryChildFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer<List<CategoriesInfo>> create(NewCategoryChildFragment fragment) {
		return new ChildCategoriesConsumer(fragment);
	}
	
	@Override
	public void accept(List<CategoriesInfo> list) {
		NewCategoryChildFragment.updateFilterList(fragment, list);
	}
}
