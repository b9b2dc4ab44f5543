/*
 * Error callback that passes each emitted Throwable to the view model's handleOrderPreError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class OrderPreErrorConsumer implements Consumer {
	private final OrderPreKuaiheViewModel presenter;
	
	private OrderPreErrorConsumer(OrderPreKuaiheViewModel presenter) {
		this.presenter = presenter;
	}
	
	public static Consumer create(OrderPreKuaiheViewModel presenter) {
		return new OrderPreErrorConsumer(presenter);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// A non-Throwable value fails the cast.
		presenter.handleOrderPreError((Throwable) object);
	}
}
