/*
 * Rx consumer that hands each received category list to the category fragment's setCategories. The
 * fragment is fixed when create builds the consumer.
 */
package unnamed;

import com.b2c1919.app.model.entity.CategoriesInfo;
import com.b2c1919.app.ui.home.category.CategoryFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CategoryListConsumer implements Consumer<List<CategoriesInfo>> {
	private final CategoryFragment fragment;
	
	private CategoryListConsumer(CategoryFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer<List<CategoriesInfo>> create(CategoryFragment fragment) {
		return new CategoryListConsumer(fragment);
	}
	
	@Override
	public void accept(List<CategoriesInfo> list) throws Exception {
		fragment.setCategories(list);
	}
}
