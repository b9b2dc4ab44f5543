/*
 * Rx consumer over any Object that passes each emitted value to the child fragment's sortBySales,
 * without changing or checking it.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.NewCategoryChildFragment;

import io.reactivex.functions.Consumer;

public final class ChildResultConsumer implements Consumer<Object> {
	private final NewCategoryChildFragment fragment;
	
	private ChildResultConsumer(NewCategoryChildFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer<Object> create(NewCategoryChildFragment fragment) {
		return new ChildResultConsumer(fragment);
	}
	
	@Override
	public void accept(Object o) throws Exception {
		fragment.sortBySales(o);
	}
}
