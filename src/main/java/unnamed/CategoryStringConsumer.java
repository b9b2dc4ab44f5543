/*
 * Rx consumer that passes each received string unchanged to the category fragment's setSearchHint,
 * including an empty string.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.CategoryFragment;

import io.reactivex.functions.Consumer;

public final class CategoryStringConsumer implements Consumer<String> {
	private final CategoryFragment fragment;
	
	private CategoryStringConsumer(CategoryFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer<String> create(CategoryFragment fragment) {
		return new CategoryStringConsumer(fragment);
	}
	
	@Override
	public void accept(String hint) throws Exception {
		fragment.setSearchHint(hint);
	}
}
