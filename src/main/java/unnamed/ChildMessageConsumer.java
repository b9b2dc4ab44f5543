/*
 * Rx consumer that passes each error message string to the child fragment's onRequestFailed.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.NewCategoryChildFragment;

import io.reactivex.functions.Consumer;

public final class ChildMessageConsumer implements Consumer<String> {
	private final NewCategoryChildFragment fragment;
	
	private ChildMessageConsumer(NewCategoryChildFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer<String> create(NewCategoryChildFragment fragment) {
		return new ChildMessageConsumer(fragment);
	}
	
	@Override
	public void accept(String errorMessage) throws Exception {
		fragment.onRequestFailed(errorMessage);
	}
}
