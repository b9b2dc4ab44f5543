/*
 * Rx consumer over any Object that forwards each emission, unchanged, to the child fragment's
 * sortByPrice, one call per value.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.NewCategoryChildFragment;

import io.reactivex.functions.Consumer;

public final class PriceSortConsumer implements Consumer<Object> {
	private final NewCategoryChildFragment fragment;
	
	private PriceSortConsumer(NewCategoryChildFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer<Object> create(NewCategoryChildFragment fragment) {
		return new PriceSortConsumer(fragment);
	}
	
	@Override
	public void accept(Object o) throws Exception {
		fragment.sortByPrice(o);
	}
}
