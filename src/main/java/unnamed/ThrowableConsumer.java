/*
 * Shared, stateless error consumer that hands each Throwable to
 * CategoryChildBrandAdapter.ignoreError. getInstance returns the same single instance every time.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.CategoryChildBrandAdapter;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer<Throwable> {
	private ThrowableConsumer() {
	}
	
	private static final ThrowableConsumer INSTANCE = new ThrowableConsumer();
	
	public static Consumer<Throwable> getInstance() {
		return INSTANCE;
	}
	
	@Override
	public void accept(Throwable throwable) throws Exception {
		CategoryChildBrandAdapter.ignoreError(throwable);
	}
}
