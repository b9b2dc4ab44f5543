/*
 * Rx consumer over any Object that passes each emitted value to the child fragment's
 * openFilterDrawer, one call per emission, without inspecting the value.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.NewCategoryChildFragment;

import io.reactivex.functions.Consumer;

public final class FilterDrawerConsumer implements Consumer<Object> {
	private final NewCategoryChildFragment fragment;
	
	private FilterDrawerConsumer(NewCategoryChildFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer<Object> create(NewCategoryChildFragment fragment) {
		return new FilterDrawerConsumer(fragment);
	}
	
	@Override
	public void accept(Object o) throws Exception {
		fragment.openFilterDrawer(o);
	}
}
