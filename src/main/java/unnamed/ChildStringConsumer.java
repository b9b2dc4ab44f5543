/*
 * Rx consumer that hands each error message string, unchanged, to the child fragment's
 * onLoadFailed, once for every emission.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.NewCategoryChildFragment;

import io.reactivex.functions.Consumer;

public final class ChildStringConsumer implements Consumer<String> {
	private final NewCategoryChildFragment fragment;
	
	private ChildStringConsumer(NewCategoryChildFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer<String> create(NewCategoryChildFragment fragment) {
		return new ChildStringConsumer(fragment);
	}
	
	@Override
	public void accept(String errorMessage) throws Exception {
		fragment.onLoadFailed(errorMessage);
	}
}
