/*
 * Error consumer for ProductListPresenter.loadSearchList. It hands each Throwable and the stored
 * Action to handleSearchError, which runs the Action for the FILTERS_NULL failure and sends other
 * errors to throwError.
 */
package unnamed;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

final class ProductErrorConsumer implements Consumer<Throwable> {
	private final ProductListPresenter presenter;
	private final Action action;
	
	private ProductErrorConsumer(ProductListPresenter presenter, Action action) {
		this.presenter = presenter;
		this.action = action;
	}
	
	public static Consumer<Throwable> create(ProductListPresenter presenter, Action action) {
		return new ProductErrorConsumer(presenter, action);
	}
	
	@Override
	public void accept(Throwable throwable) throws Exception {
		presenter.handleSearchError(action, throwable);
	}
}
