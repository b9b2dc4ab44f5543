/*
 * Error callback that hands each emitted Throwable to the view model's handleOrderingError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class OrderingErrorConsumer implements Consumer {
	private final OrderPreKuaiheViewModel presenter;
	
	private OrderingErrorConsumer(OrderPreKuaiheViewModel presenter) {
		this.presenter = presenter;
	}
	
	public static Consumer create(OrderPreKuaiheViewModel presenter) {
		return new OrderingErrorConsumer(presenter);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// A non-Throwable value fails the cast.
		presenter.handleOrderingError((Throwable) object);
	}
}
